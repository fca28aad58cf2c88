/*
 * One stored lambda whose body evaluates Unit, so it emits no UI.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.runtime.Composable

object BookmarkTopBarLambdas {
    /**
     * Draws nothing; used where a content slot must be filled.
     */
    internal val emptyContent: @Composable () -> Unit = {
        Unit
    }
}
