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
    open: (articleId: String, learningBy: String) -> Unit,
    sentence: BookmarkedSentence
) {
    // Each action is called during composition, again on every recomposition, and its result
    // becomes onClick. The action must stay paired with the label below it, or the item runs
    // another item's action.
    DropdownMenuItem(
        onClick = readingAction(open, sentence),
        content = BookmarkedSentenceCardLambdas.readingLabel
    )
    DropdownMenuItem(
        onClick = listeningAction(open, sentence),
        content = BookmarkedSentenceCardLambdas.listeningLabel
    )
    DropdownMenuItem(
        onClick = speakingAction(open, sentence),
        content = BookmarkedSentenceCardLambdas.speakingLabel
    )
    DropdownMenuItem(
        onClick = listenRepeatAction(open, sentence),
        content = BookmarkedSentenceCardLambdas.listenRepeatLabel
    )
    DropdownMenuItem(
        onClick = dictationAction(open, sentence),
        content = BookmarkedSentenceCardLambdas.dictationLabel
    )
    DropdownMenuItem(
        onClick = vocabularyAction(open, sentence),
        content = BookmarkedSentenceCardLambdas.vocabularyLabel
    )
}

/**
 * The click actions of the menu items, in the order of the labels: each opens the sentence's article
 * in one learning mode.
 */
internal fun readingAction(open: (String, String) -> Unit, sentence: BookmarkedSentence): () -> Unit = OpenReading(open, sentence)
internal fun listeningAction(open: (String, String) -> Unit, sentence: BookmarkedSentence): () -> Unit = OpenListening(open, sentence)
internal fun speakingAction(open: (String, String) -> Unit, sentence: BookmarkedSentence): () -> Unit = OpenSpeaking(open, sentence)
internal fun listenRepeatAction(open: (String, String) -> Unit, sentence: BookmarkedSentence): () -> Unit = OpenListenRepeat(open, sentence)
internal fun dictationAction(open: (String, String) -> Unit, sentence: BookmarkedSentence): () -> Unit = OpenDictation(open, sentence)
internal fun vocabularyAction(open: (String, String) -> Unit, sentence: BookmarkedSentence): () -> Unit = OpenVocabulary(open, sentence)
