/*
 * Snackbar request kinds as singleton objects, so each kind's mutable text, duration, label and
 * callbacks are one shared instance kept between uses.
 */
package com.dalritor.voaplayer.ui.base.data

import androidx.compose.material.SnackbarDuration

sealed class SnackbarMessage(
    var message: String = "",
    var duration: SnackbarDuration = SnackbarDuration.Short,
    var actionLabel: String? = null,
    var dismissed: () -> Unit = {},
    var actionPerformed: () -> Unit = {}
) {
    object Notification : SnackbarMessage()
    object Nothing : SnackbarMessage()

    object UndoAction : SnackbarMessage()
}
