/*
 * Holds one composable lambda that draws the no-connection icon. It is kept in a value so callers
 * pass the same instance each time, and it takes its modifier from whoever places it.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.R

/**
 * The lambda is internal, so code outside this module cannot reach it even though the object
 * itself is public.
 */
object NoConnectionLambdas {
    /**
     * The caller's modifier comes first, then requiredSize forces the icon to 100dp whatever
     * constraints the parent passes.
     */
    internal val noConnectionIcon: @Composable (Modifier) -> Unit = { drawingModifier ->
        Icon(
            painter = painterResource(R.drawable.error_outline),
            contentDescription = "No connection",
            modifier = drawingModifier.requiredSize(100.dp),
        );
    }
}
