/*
 * Outcome of a package request: ready with a last-modified time, or error with a message and an
 * optional exception.
 */
package com.dalritor.voaplayer.packager

sealed class PackageRequestResult {
    data class Ready(val lastModified: Long): PackageRequestResult()
    data class Error(val message: String, val cause: Exception?= null): PackageRequestResult()
}
