/*
 * Stores the bookmarked sentence card's six button labels as composable lambdas, each a single
 * Text. As object properties, each is created once when the object is first used. Callers
 * therefore pass the same lambda on every recomposition.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object BookmarkedSentenceCardLambdas {
    /**
     * Each label has a RowScope receiver, so it fits only Row-scoped slots such as button content.
     * Texts are fixed English strings, not string resources.
     */
    internal val readingLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Reading"
        );
    }

    internal val listeningLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Listening"
        );
    }

    internal val speakingLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Speaking"
        );
    }

    internal val listenRepeatLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Listen & Repeat"
        );
    }

    internal val dictationLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Dictation"
        );
    }

    internal val vocabularyLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Vocabulary"
        );
    }
}
