package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.runtime.Composable

// Composable lambdas shared by the bottom navigation bar.
internal object NavBottomBarLambdas {
    /**
     * Ignores its Boolean argument and draws nothing; one shared instance.
     */
    val defaultController: @Composable (Boolean) -> Unit = {}
}
