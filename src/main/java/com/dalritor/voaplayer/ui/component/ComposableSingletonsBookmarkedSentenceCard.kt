package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsBookmarkedSentenceCardKt {
    /**
     * Each label has a RowScope receiver, so it fits only Row-scoped slots such as button content.
     * Texts are fixed English strings, not string resources.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = "Reading"
        );
    }

    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = "Listening"
        );
    }

    internal val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = "Speaking"
        );
    }

    internal val lambda4: @Composable RowScope.() -> Unit = {
        Text(
            text = "Listen & Repeat"
        );
    }

    internal val lambda5: @Composable RowScope.() -> Unit = {
        Text(
            text = "Dictation"
        );
    }

    internal val lambda6: @Composable RowScope.() -> Unit = {
        Text(
            text = "Vocabulary"
        );
    }
}
