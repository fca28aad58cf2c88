/*
 * Renders a Material Snackbar from the given data with 8dp rounded corners, a slightly translucent
 * black background and white text. The action button color comes from the theme's secondary color,
 * so it follows the active theme.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarData
import androidx.compose.material.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ThemedSnackbar(data: SnackbarData) {
    Snackbar(
        snackbarData = data,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color.Black.copy(alpha = 0.85f),
        contentColor = Color.White,
        actionColor = MaterialTheme.colors.secondary
    )
}
