package com.dalritor.voaplayer.ui.component

import androidx.compose.runtime.Composable

object ComposableSingletonsBookmarkTopBarKt {
    /**
     * Draws nothing; used where a content slot must be filled.
     */
    internal val lambda1: @Composable () -> Unit = {
        Unit
    }
}
