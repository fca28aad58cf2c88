/*
 * Shows a yes/no alert dialog for a pending RequireConfirm and reports the user's answer through
 * the confirmed callback. A null confirm draws nothing, so the caller shows or hides the dialog
 * through that value alone.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalritor.voaplayer.ui.base.data.RequireConfirm

@Composable
fun ConfirmDialog(
    confirm: RequireConfirm?,
    confirmed: (Boolean) -> Unit = {}
) {
    // The dialog stays on screen for as long as confirm is non-null, so the caller must clear it
    // after confirmed fires.
    confirm?.let {
        // Tapping outside or pressing back reports false, the same as NO, so callers cannot tell
        // the two apart.
        AlertDialog(
            onDismissRequest = { confirmed.invoke(false) },
            confirmButton = {
                TextButton(
                    onClick = { confirmed.invoke(true) },
                    content = { Text(text = "YES") }
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { confirmed.invoke(false) },
                    content = { Text(text = "NO") }
                )
            },
            title = if (it.title.isEmpty()) {
                // An empty title passes null, so no title slot is drawn instead of a blank one.
                null
            } else {
                { Text(text = it.title, style = MaterialTheme.typography.button.copy(fontSize = 16.sp)) }
            },
            text = if (it.message.isEmpty()) {
                // An empty message likewise drops the body slot.
                null
            } else {
                { Text(text = it.message, style = MaterialTheme.typography.body1) }
            },
            shape = RoundedCornerShape(16.dp)
        )
    }
}
