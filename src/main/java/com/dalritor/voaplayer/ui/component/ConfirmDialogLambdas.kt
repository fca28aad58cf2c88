/*
 * Stores the YES and NO labels as composable lambdas with a RowScope receiver, so they fit
 * Row-scoped content slots. Each is created once with the object, so callers pass the same value
 * on every recomposition.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ConfirmDialogLambdas {
    /**
     * Button labels take onSurface colour and button typography from the current MaterialTheme, so
     * they follow theme changes.
     */
    internal val yesLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "YES",
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.button
        );
    }

    /**
     * Styled like YES; keep both in step.
     */
    internal val noLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "NO",
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.button
        );
    }
}
