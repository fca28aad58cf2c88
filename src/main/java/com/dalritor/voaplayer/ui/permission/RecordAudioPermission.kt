/*
 * Wraps an action behind the microphone permission for composables. Calling the returned function
 * asks the permission handler taken from the composition, and the handler reports its result
 * through a callback.
 */
package com.dalritor.voaplayer.ui.permission

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.main.LocalPermissionHandler
import com.dalritor.voaplayer.utils.openAppSystemSettings

/**
 * Speaking needs the microphone: the function returned runs its action once RECORD_AUDIO is
 * granted. Otherwise onEvent gets OnRequirePermissionRecordAudio, whose callback opens this app's
 * system settings page.
 */
@Composable
fun recordAudioPermitted(onEvent: (VoaplayerEvent) -> Unit): (granted: () -> Unit) -> Unit {
    // If no handler is provided through LocalPermissionHandler, the request is skipped, and
    // neither granted nor onEvent runs.
    val permissionHandler = LocalPermissionHandler.current
    // The context is captured here, during composition, so the settings callback can still use it
    // later, outside composition.
    val context = LocalContext.current
    return { granted ->
        permissionHandler?.requestPermission(Manifest.permission.RECORD_AUDIO) { permission ->
            if (permission == PermissionResult.Granted) {
                granted()
            } else {
                onEvent(VoaplayerEvent.OnRequirePermissionRecordAudio {
                    context.openAppSystemSettings()
                })
            }
        }
    }
}
