/*
 * Handles one runtime permission for the given activity: it reports Granted or ShowRationale
 * through the callback, and otherwise starts the system request through the supplied launcher.
 */
package com.dalritor.voaplayer.ui.permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionHandler(
    private val activity: ComponentActivity,
    private val requestPermissionLauncher: ActivityResultLauncher<String>
) {
    fun requestPermission(
        permission: String,
        onResultReceived: (PermissionResult) -> Unit
    ) {
        // Order matters: the grant check runs first, so ShowRationale is only reported for a
        // permission not yet held.
        when {
            ContextCompat.checkSelfPermission(
                activity,
                permission
            ) == PackageManager.PERMISSION_GRANTED -> {
                // Permission has already been granted
                onResultReceived(PermissionResult.Granted)
            }

            // If neither branch matches, the launcher starts the request and onResultReceived is
            // never called; the answer reaches the launcher's own registered callback.
            ActivityCompat.shouldShowRequestPermissionRationale(activity,
                permission) -> {
                onResultReceived(PermissionResult.ShowRationale)
            }
            else -> {
                // You can directly ask for the permission.
                requestPermissionLauncher.launch(permission)
            }
        }
    }
}
