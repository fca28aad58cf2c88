/*
 * Download states: in progress, success with a last-modified time, or error with a message and an
 * optional exception.
 */
package com.dalritor.voaplayer.packager

sealed class PackageDownloadResult {
    object Downloading: PackageDownloadResult()
    data class Success(val lastModified: Long): PackageDownloadResult()
    data class Error(val message: String, val cause: Exception?=null): PackageDownloadResult()
}
