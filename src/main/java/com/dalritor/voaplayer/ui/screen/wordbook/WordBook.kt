/*
 * Draws a word list screen that can be searched, built in Compose, turning each LiveData input
 * into observed state so the screen redraws when the caller posts new values. The search text
 * lives locally and survives recreation, and each edit is forwarded as a search event; the list
 * itself is never filtered here, only redrawn from whatever wordList holds. Selecting a word,
 * playing or stopping audio, opening more examples and pressing back all leave through the single
 * onEvent callback. The selected row expands into an example sentence card, and a native ad plus
 * bottom spacing follow the words whenever the list is non-empty.
 */
package com.dalritor.voaplayer.ui.screen.wordbook

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.component.AdNativeMediumView
import com.dalritor.voaplayer.ui.component.ExampleSentenceCard
import com.dalritor.voaplayer.ui.component.NoContent
import com.dalritor.voaplayer.ui.component.SearchTextField
import com.dalritor.voaplayer.ui.component.SelectableText
import com.dalritor.voaplayer.words.WordDefinition
import com.dalritor.voaplayer.words.toDisplay
import com.google.android.gms.ads.nativead.NativeAd

@ExperimentalMaterialApi
@ExperimentalAnimationApi
@ExperimentalComposeUiApi
@Composable
fun WordBook(
    modifier: Modifier = Modifier,
    wordList: LiveData<List<WordDefinition>>,
    selectedWord: LiveData<WordDefinition?>,
    isPlaying: LiveData<Boolean>,
    nativeAd: LiveData<NativeAd?>,
    onEvent: (VoaplayerEvent) -> Unit,
) {

    // The empty default means the "No words matched" message shows until wordList first delivers a
    // value.
    val wordListState by wordList.observeAsState(emptyList())
    // With no initial value this is null until something is selected, and null matches no row's
    // lemma, so no row counts as selected.
    val selectedWordState by selectedWord.observeAsState()
    // Kept with rememberSaveable so the typed query survives configuration changes, while the
    // results come back from the caller through wordList.
    val searchTextState = rememberSaveable { mutableStateOf("") }
    val isPlayingState by isPlaying.observeAsState(false)
    val nativeAdState by nativeAd.observeAsState(null)

    val listState = rememberLazyListState()

    // System back is intercepted here and turned into an exit-confirmation event, so this screen
    // is not popped directly.
    BackHandler {
        onEvent(VoaplayerEvent.OnConfirmExit)
    }

    Surface(
        modifier = modifier.fillMaxSize(),
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SearchTextField(
                text = searchTextState.value,
                changed = {
                    searchTextState.value = it
                    onEvent(VoaplayerEvent.OnSearchWord(it))
                }
            )
            // Shown above the LazyColumn only while the list is empty, fading in and out as search
            // results change.
            AnimatedVisibility(
                visible = wordListState.isEmpty(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                NoContent(
                    modifier = modifier.fillMaxSize(),
                    drawing = nothingMatchedIcon,
                    title = "No words matched",
                    message = "Let's try to type another word."
                )
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Rows are keyed by lemma, so each lemma must be unique in the list, since lazy
                // lists require distinct keys.
                itemsIndexed(
                    items = wordListState,
                    key = { _, item -> item.lemma }
                ) { index, item ->

                    val isSelected = selectedWordState?.lemma == item.lemma
                    // A random example is picked each time this row body runs; a null or empty
                    // examples list gives null, and then no card is shown.
                    val sentence = item.examples?.shuffled()?.firstOrNull()

                    // For example, a selected word with an example gets 8dp corners on top and
                    // square bottom corners, so the card below sits flush; every other row is
                    // fully rounded.
                    val shape =
                        if (isSelected && sentence != null) RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)
                        else RoundedCornerShape(8.dp)

                    SelectableText(
                        content = item.toDisplay(true),
                        isSelected = isSelected,
                        shape = shape,
                        select = {
                            onEvent(VoaplayerEvent.OnSelectWord(item))
                        }
                    )
                    // The card appears only for the selected row and only when an example exists.
                    AnimatedVisibility(visible = isSelected && sentence != null) {
                        sentence?.let {
                            // examples is non-null here because sentence was taken from it, and
                            // the count tells the card how many examples the word has.
                            ExampleSentenceCard(
                                exampleSentence = it,
                                examplesCount = item.examples!!.size,
                                play = {
                                    onEvent(VoaplayerEvent.OnPlayAudio(it.uuid))
                                },
                                stop = {
                                    onEvent(VoaplayerEvent.OnStopAudio)
                                },
                                showExamples = {
                                    onEvent(VoaplayerEvent.OnShowWordDefinition(item.lemma))
                                },
                                isPlaying = isPlayingState
                            )
                        }
                    }
                }

                // This trailing item is always part of the list but draws nothing when there are
                // no words.
                item {

                    if (wordListState.isNotEmpty()) {
                        // The ad slot is skipped while no native ad has been loaded.
                        nativeAdState?.let {
                            AdNativeMediumView(
                                modifier = Modifier.padding(top = 8.dp),
                                nativeAd = it
                            )
                        }
                        // Adds 80dp of blank space after the last row so the list can scroll its
                        // end clear of the screen bottom.
                        Spacer(
                            modifier = Modifier
                                .height(80.dp)
                        )
                    }
                }

            }
        }
    }
}
