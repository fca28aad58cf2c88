/*
 * Adds one event to the audio player view model: when record-audio permission is missing, a
 * snackbar explains this and its action opens system settings. All other events go to the player's
 * handling.
 */
package com.dalritor.voaplayer.ui.base

import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage

open class AudioRecorderViewModel(
    common: VoaplayerCommon,
) : AudioPlayerViewModel(common) {
    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            is VoaplayerEvent.OnRequirePermissionRecordAudio -> {
                // Both callbacks set the message back to Nothing, so the snackbar is not shown
                // again after it is dismissed or used.
                snackbarMessage.value = SnackbarMessage.Notification.apply {
                    message =
                        "Microphone permission required\nPlease open App info in system settings and allow it to access to the speech recognition service."
                    actionLabel = "OPEN"
                    dismissed = {
                        snackbarMessage.value = SnackbarMessage.Nothing
                    }
                    actionPerformed = {
                        snackbarMessage.value = SnackbarMessage.Nothing
                        event.openSystemSettings()
                    }
                }
            }
            else -> {
                super.onEvent(event)
            }
        }
    }
}
