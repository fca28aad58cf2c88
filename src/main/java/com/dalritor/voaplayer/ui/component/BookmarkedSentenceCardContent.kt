/*
 * Builds the body of a bookmarked-sentence card whose content depends on isSelected: the sentence
 * text is always shown through SelectableText, while selection adds a row with the bookmark time,
 * the dictation result and an animated block of playback, speech, translate and menu actions. The
 * function keeps no state of its own. Selection, playback state and the menu's expanded flag come
 * from the caller, and each action lambda is passed unchanged to BookmarkedSentenceAlphaContent.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData

import com.dalritor.voaplayer.database.models.BookmarkedSentence
import com.dalritor.voaplayer.speech.SpeechDictationResult
import com.dalritor.voaplayer.utils.toOperatedDate

@ExperimentalAnimationApi
@Composable
fun BookmarkedSentenceCardContent(
    isSelected: Boolean = false,
    sentence: BookmarkedSentence,
    select: () -> Unit,
    dictatedSentence: LiveData<SpeechDictationResult>,
    isPlaying: Boolean,
    stop: () -> Unit,
    play: () -> Unit,
    speech: () -> Unit,
    translate: () -> Unit,
    expandedMoreMenu: MutableState<Boolean>,
    open: (articleId: String, learningBy: String) -> Unit
) {
    Column(modifier = Modifier.padding(8.dp)) {
        if (isSelected) {
            // A sentence without a bookmark time shows no such row.
            sentence.bookmarkedAt?.let {
                YouOperatedRow(
                    operation = "bookmarked",
                    operatedAt = it.toOperatedDate()
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The select wrapper is remembered with select as its key, so SelectableText gets the same
        // lambda across recompositions until the caller passes a new one.
        SelectableText(
            content = sentence.text,
            isSelected = isSelected,
            select = remember(select) { { select() } }
        )
        if (isSelected) {
            // Unlike the action block below, the dictation view appears and disappears at once,
            // without animation.
            DictatedSentence(dictated = dictatedSentence)
        }
        // AnimatedVisibility keeps the action block composed while it animates out after
        // deselection, so it stays on screen briefly after isSelected turns false.
        AnimatedVisibility(visible = isSelected) {
            BookmarkedSentenceAlphaContent(
                isPlaying = isPlaying,
                stop = stop,
                play = play,
                speech = speech,
                translate = translate,
                expandedMoreMenu = expandedMoreMenu,
                open = open,
                sentence = sentence
            )
        }
    }
}
