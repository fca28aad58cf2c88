/*
 * Two outcomes PermissionHandler reports directly; launched requests answer elsewhere.
 */
package com.dalritor.voaplayer.ui.permission

sealed class PermissionResult {
    object ShowRationale : PermissionResult()
    object Granted : PermissionResult()
}
