/*
 * Holds two composable lambdas for the most-popular screen: one draws a fixed-size placeholder
 * icon, the other draws nothing.
 */
package com.dalritor.voaplayer.ui.screen.mostpopular

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.R

/**
 * The caller's modifier is extended with requiredSize, so the icon stays 100 dp even when parent
 * constraints are tighter or looser.
 */
internal val noContentIcon : @Composable (Modifier) -> Unit = { drawingModifier ->
    Icon(
        painter = painterResource(R.drawable.no_content_2),
        contentDescription = "No Content yet",
        modifier = drawingModifier.requiredSize(100.dp)
    )
}

/**
 * Draws nothing, for slots that need a composable but should stay blank.
 */
internal val emptyContent: @Composable () -> Unit = { }
