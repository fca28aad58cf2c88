/*
 * Renders one bookmarked sentence as a card inside a swipeable surface, whose on state is true
 * only while the sentence has a bookmarkedAt time. A swipe toggle passes the sentence id and a
 * completion callback on to discard. Every other callback, the selection and playing flags, the
 * dictation LiveData and a remembered more-menu flag go straight to BookmarkedSentenceCardContent.
 * The caller owns all actions, and the card itself keeps only the menu flag.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.LiveData
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.database.models.BookmarkedSentence
import com.dalritor.voaplayer.speech.SpeechDictationResult
import com.dalritor.voaplayer.ui.theme.BookmarkedColor

@Composable
@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun BookmarkedSentenceCard(
    sentence: BookmarkedSentence,
    dictatedSentence: LiveData<SpeechDictationResult>,
    open: (String, String) -> Unit,
    discard: (String, (Boolean) -> Unit) -> Unit,
    select: () -> Unit,
    play: () -> Unit,
    stop: () -> Unit,
    speech: () -> Unit,
    translate: () -> Unit,
    isSelected: Boolean,
    isPlaying: Boolean
) {
    // Starts collapsed and survives recomposition; it is handed down as MutableState so the
    // content can both read and change it.
    val expandedMoreMenu = remember { mutableStateOf(false) }
    SwipeableSurface(
        modifier = Modifier.fillMaxWidth(),
        hiddenResId = R.drawable.hidden_bookmark,
        hiddenColor = MaterialTheme.colors.background,
        highlightColor = BookmarkedColor,
        isOn = sentence.bookmarkedAt != null,
        toggle = remember(discard, sentence) {
            { onPerformed: (Boolean) -> Unit -> discard(sentence.id, onPerformed) }
        }
    ) {
        Card(
            modifier = Modifier.fillMaxWidth()
        ) {
            BookmarkedSentenceCardContent(
                isSelected,
                sentence,
                select,
                dictatedSentence,
                isPlaying,
                stop,
                play,
                speech,
                translate,
                expandedMoreMenu,
                open
            )
        }
    }
}
