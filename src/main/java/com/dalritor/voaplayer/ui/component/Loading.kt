/*
 * Shows an indeterminate progress indicator in the theme's secondary colour, centred in the box,
 * which tries to fill whatever space the caller's modifier leaves it.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A spinner centred in all the space it is given, shown while a page prepares its content.
 */
@Composable
fun Loading(modifier: Modifier = Modifier) {
    // fillMaxSize is appended after the caller's modifier, so any size the caller set earlier
    // still caps the box.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = MaterialTheme.colors.secondary)
    }
}
