package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import com.dalritor.voaplayer.database.models.BookmarkedSentence

/**
 * Items of the more actions drop down menu of a bookmarked sentence.
 */
@Composable
fun ColumnScope.BookmarkedSentenceMenuContent(
    open: (url: String, title: String) -> Unit,
    sentence: BookmarkedSentence
) {
    // Each menuActionN is called during composition, again on every recomposition, and its result
    // becomes onClick. The number must stay paired with the label below it, or the item runs
    // another item's action.
    DropdownMenuItem(
        onClick = menuAction1(open, sentence),
        content = ComposableSingletonsBookmarkedSentenceCardKt.lambda1
    )
    DropdownMenuItem(
        onClick = menuAction2(open, sentence),
        content = ComposableSingletonsBookmarkedSentenceCardKt.lambda2
    )
    DropdownMenuItem(
        onClick = menuAction3(open, sentence),
        content = ComposableSingletonsBookmarkedSentenceCardKt.lambda3
    )
    DropdownMenuItem(
        onClick = menuAction4(open, sentence),
        content = ComposableSingletonsBookmarkedSentenceCardKt.lambda4
    )
    DropdownMenuItem(
        onClick = menuAction5(open, sentence),
        content = ComposableSingletonsBookmarkedSentenceCardKt.lambda5
    )
    DropdownMenuItem(
        onClick = menuAction6(open, sentence),
        content = ComposableSingletonsBookmarkedSentenceCardKt.lambda6
    )
}

/**
 * The click actions of the menu items, in the order of the labels: each opens the sentence's article
 * in one learning mode.
 */
internal fun menuAction1(open: (String, String) -> Unit, sentence: BookmarkedSentence): () -> Unit = OpenReading(open, sentence)
internal fun menuAction2(open: (String, String) -> Unit, sentence: BookmarkedSentence): () -> Unit = OpenListening(open, sentence)
internal fun menuAction3(open: (String, String) -> Unit, sentence: BookmarkedSentence): () -> Unit = OpenSpeaking(open, sentence)
internal fun menuAction4(open: (String, String) -> Unit, sentence: BookmarkedSentence): () -> Unit = OpenListenRepeat(open, sentence)
internal fun menuAction5(open: (String, String) -> Unit, sentence: BookmarkedSentence): () -> Unit = OpenDictation(open, sentence)
internal fun menuAction6(open: (String, String) -> Unit, sentence: BookmarkedSentence): () -> Unit = OpenVocabulary(open, sentence)
