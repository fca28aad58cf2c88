/*
 * Wraps content in MaterialTheme with the app's palette, typography and shapes. The palette
 * follows the system dark setting unless the caller passes darkTheme.
 */
package com.dalritor.voaplayer.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun VoaplayerTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) VoaplayerDarkColors else VoaplayerLightColors,
        typography = VoaplayerTypography,
        shapes = VoaplayerShapes,
        content = content
    )
}
