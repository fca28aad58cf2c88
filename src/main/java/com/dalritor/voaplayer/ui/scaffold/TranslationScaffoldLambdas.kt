package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.runtime.Composable

// Composable lambdas shared by the translation scaffold.
internal object TranslationScaffoldLambdas {
    /**
     * Draws nothing; created once, so every caller gets the same instance.
     */
    val defaultContent: @Composable () -> Unit = {}
}
