/*
 * Draws a full-width, 56dp-high bar filled with the theme's onPrimary color and edged by a 1dp
 * light gray border, with no content inside it.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

/**
 * Any modifier passed in is applied before the width and height settings, so callers can add
 * things like padding or alignment while the bar keeps its fixed size.
 */
@Composable
fun BookmarkTopBar(modifier: Modifier = Modifier) {
    // The content block is empty, so the bar shows only its fill color and border.
    Surface (
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        color = MaterialTheme.colors.onPrimary,
        border = BorderStroke(1.dp, SolidColor(Color.LightGray))
    ) {

    }
}
