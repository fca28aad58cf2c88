/*
 * Shows the playback speed as a tappable label that opens a dropdown of fixed speeds; picking one
 * closes the menu and passes the value to the change callback. One remembered flag is shared by
 * the label click, the menu's dismiss handler and the selection handler. The caller owns the
 * speed, so the label only updates once a new value is passed back in.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun SpeedController(modifier: Modifier = Modifier, speed: Float, change: (Float) -> Unit = {}) {
    // Remembered so the open or closed state survives recomposition; it starts closed.
    val expandedMoreMenu = remember { mutableStateOf(false) }

    // Closes the menu before notifying the caller, so a pick always hides it.
    val changeSpeed = { newSpeed: Float ->
        expandedMoreMenu.value = false
        change(newSpeed)
    }
    // Each pair is the value sent to change and its menu label; 1.0 is listed as "Normal" while
    // the label shows "1.0x".
    val predefinedSpeeds = listOf(
        0.5f to "0.5",
        0.75f to "0.75",
        1.0f to "Normal",
        1.25f to "1.25",
        1.5f to "1.5",
        1.75f to "1.75",
        2.0f to "2.0",
    )

    Row(
        modifier = modifier.requiredWidth(60.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            // Drops a trailing zero before the "x", e.g. "1.50x" becomes "1.5x"
            text = "%.2fx".format(speed).replace("0x", "x"),
            modifier = Modifier
                .clip(CircleShape)
                .clickable { expandedMoreMenu.value = !expandedMoreMenu.value }
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = MaterialTheme.colors.secondaryVariant
        )
    }

    DropdownMenu(
        expanded = expandedMoreMenu.value,
        onDismissRequest = { expandedMoreMenu.value = false }) {
        predefinedSpeeds.forEach {
            // The first value of the pair is the speed; the second is only the text shown.
            DropdownMenuItem(onClick = { changeSpeed(it.first) }) {
                Text(it.second)
            }
        }
    }
}
