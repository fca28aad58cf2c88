/*
 * Download states: Loading and Success carry no data, and Error holds a message and an optional
 * exception.
 */
package com.dalritor.voaplayer.ui.base.data

sealed class DownloadResult {
    object Loading: DownloadResult()
    object Success: DownloadResult()
    data class Error(val message: String, val cause: Exception? = null): DownloadResult()
}
