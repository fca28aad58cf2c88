/*
 * Renders the bookmarked-sentences screen by turning LiveData for the sentences, the selected
 * sentence id, the playing flag and an optional native ad into Compose state. Sentences are listed
 * in a lazy column, with an article title placed before a card whenever articleId differs from the
 * previous item, and a footer holding a divider and the ad at the end. Every card action goes out
 * as a VoaplayerEvent through onEvent, except speech, which passes the sentence text to the speech
 * callback. An empty-state message fades in when there are no sentences, and the system back
 * button raises an exit confirmation.
 */
package com.dalritor.voaplayer.ui.screen.bookmarked

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData

import com.dalritor.voaplayer.database.models.BookmarkedSentence
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.speech.SpeechDictationResult
import com.dalritor.voaplayer.ui.component.AdNativeMediumView
import com.dalritor.voaplayer.ui.component.BookmarkedSentenceCard
import com.dalritor.voaplayer.ui.component.BookmarkedTitle
import com.dalritor.voaplayer.ui.component.NoContent
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Holds no data of its own beyond isInit and the scroll state. The caller owns the LiveData
 * sources and handles every event sent here.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun Bookmarked(
    modifier: Modifier = Modifier,
    bookmarkedSentences: LiveData<List<BookmarkedSentence>>,
    dictatedSentence: LiveData<SpeechDictationResult>,
    selectedSentenceId: LiveData<String>,
    isPlaying: LiveData<Boolean>,
    speech: (String) -> Unit,
    nativeAd: LiveData<NativeAd?>,
    onEvent: (VoaplayerEvent) -> Unit
) {
    // Each observed value starts at its default (empty list, empty id, false, null) until its
    // LiveData delivers a value, so the first frame can show the empty state.
    val liveSentences by bookmarkedSentences.observeAsState(listOf())
    val liveSelectedSentenceId by selectedSentenceId.observeAsState("")
    val livePlaying by isPlaying.observeAsState(false)
    val listState = rememberLazyListState()
    // isInit survives recomposition through remember but is not saved, so it resets when this
    // composable leaves the composition.
    var isInit by remember { mutableStateOf(false) }
    val ad by nativeAd.observeAsState(null)

    // Selects the first sentence only when the list has items and no id is selected yet. For
    // example, with sentences [a, b] and an empty id, OnSelectSentenceId(a.id) is sent and isInit
    // becomes true. If an id is already selected, isInit stays false and this check runs again on
    // later recompositions. The event is sent directly during composition.
    if (!isInit) {
        if (liveSentences.isNotEmpty() && liveSelectedSentenceId.isEmpty()) {
            val sentence = liveSentences.first()
            onEvent.invoke(VoaplayerEvent.OnSelectSentenceId(sentence.id))
            isInit = true
        }
    }

    // Catches system back for as long as this screen is composed, so back does not leave the
    // screen directly. The caller decides what happens through OnConfirmExit.
    BackHandler {
        onEvent.invoke(VoaplayerEvent.OnConfirmExit)
    }

    // Drawn in the same parent as the LazyColumn. When the list is empty, the column shows no
    // cards and the footer draws nothing, so only this message is visible.
    AnimatedVisibility(
        visible = liveSentences.isEmpty(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        NoContent(
            modifier.fillMaxSize(),
            {
                Icon(imageVector = Icons.Filled.Star, contentDescription = null, modifier = it)
            },
            title = "No bookmarks yet",
            message = "Once you bookmarked a sentence, you'll see that here."
        )
    }

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(
            horizontal = 4.dp, vertical = 0.dp
        )
    ) {
        // Items are keyed by sentence id, so ids must be unique within the list, because
        // LazyColumn rejects duplicate keys.
        itemsIndexed(
            items = liveSentences,
            key = { _, item ->
                item.id
            }
        ) { index, sentence ->
            // Show the article title whenever the article changes from the previous item
            val prevSentence = if (index > 0) liveSentences[index - 1] else null
            // The title is emitted in the same lazy item as the card, above it. The spacer is
            // skipped for index 0 so the list does not start with a gap.
            if (prevSentence == null || prevSentence.articleId != sentence.articleId) {
                Column {
                    if (index > 0) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    BookmarkedTitle(
                        modifier = Modifier.fillMaxWidth(),
                        articleId = sentence.articleId
                    )
                }
            }

            // select sends OnStop before the new selection, so playback halts before the selected
            // id changes. isPlaying is the same screen-wide flag for every card.
            Column {
                // sentenceIndex is sent one lower as a string, e.g. a stored 5 becomes "4".
                // play sends the list position instead. Every card here is bookmarked, so a
                // discard sends enableUndo = true.
                BookmarkedSentenceCard(sentence = sentence,
                    dictatedSentence = dictatedSentence,
                    open = { articleId, learningBy ->
                        onEvent.invoke(
                            VoaplayerEvent.OnSelectArticle(
                                articleId = articleId,
                                learningBy = learningBy,
                                jumpTo = (sentence.sentenceIndex - 1).toString()
                            )
                        )
                    },
                    discard = { _, callback ->
                        onEvent.invoke(
                            VoaplayerEvent.OnToggleBookmarked(
                                articleId = sentence.articleId,
                                sentenceId = sentence.id,
                                sentenceText = sentence.text,
                                enableUndo = true,
                                onPerformed = callback
                            )
                        )
                    },
                    select = {
                        onEvent.invoke(VoaplayerEvent.OnStop)
                        onEvent.invoke(VoaplayerEvent.OnSelectSentenceId(sentence.id))
                    },
                    play = {
                        onEvent.invoke(VoaplayerEvent.OnPlay(index))
                    },
                    stop = {
                        onEvent.invoke(VoaplayerEvent.OnStop)
                    },
                    speech = {
                        speech.invoke(sentence.text)
                    },
                    translate = {
                        onEvent.invoke(VoaplayerEvent.OnTranslateSentence(sentence.text))
                    },
                    isSelected = sentence.id == liveSelectedSentenceId,
                    isPlaying = livePlaying)
            }
        }

        // This footer is always present as one extra item, but it draws only when there is at
        // least one sentence.
        item {
            if (liveSentences.isNotEmpty()) {
                Column {
                    Divider(
                        Modifier
                            .fillMaxWidth()
                            .height(1.dp),
                        color = Color.LightGray
                    )
                    // ad is a delegated property and cannot be smart-cast, so this null check is
                    // what guards the !! below.
                    if (ad != null) {
                        AdNativeMediumView(
                            divider = {
                                Spacer(modifier = Modifier.height(8.dp))
                            },
                            nativeAd = ad!!
                        )
                    }
                }
            }
        }
    }
}
