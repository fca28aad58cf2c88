/*
 * Keeps two composable lambdas as shared values: one draws a fixed placeholder drawable forced to
 * 100 dp on top of the caller's modifier, the other renders nothing.
 */
package com.dalritor.voaplayer.ui.screen.whatsnew

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.R

/**
 * Both lambdas are vals of a singleton, so every caller receives the same instance rather than a
 * new lambda per call.
 */
object WhatsNewLambdas {
    // Placeholder icon drawn inside the modifier handed in by the caller
    internal val noContentIcon: @Composable (Modifier) -> Unit = { drawingModifier ->
        Icon(
            painter = painterResource(R.drawable.no_content_1),
            contentDescription = "No Content yet",
            modifier = drawingModifier.requiredSize(100.dp)
        )
    }

    // Empty content slot
    internal val emptyContent: @Composable () -> Unit = {}
}
