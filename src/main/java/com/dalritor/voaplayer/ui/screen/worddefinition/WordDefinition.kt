/*
 * Renders the detail view for a looked-up word: a loading indicator while preparation is pending,
 * otherwise a closable title, the definition text, its example sentences and an optional native ad
 * at the end. Inputs arrive as LiveData and are observed into Compose state. Every user action
 * goes out through onEvent or the speech callback instead of changing state here. On first
 * composition a pending preparation triggers the prepare event, and later prepare results swap the
 * loader for the content on recomposition.
 */
package com.dalritor.voaplayer.ui.screen.worddefinition

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData

import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.speech.SpeechDictationResult
import com.dalritor.voaplayer.ui.base.data.WordDefinitionPreparingResult
import com.dalritor.voaplayer.ui.component.AdNativeMediumView
import com.dalritor.voaplayer.ui.component.ClosableTitle
import com.dalritor.voaplayer.ui.component.Loading
import com.dalritor.voaplayer.ui.component.SelectableSentenceCard
import com.dalritor.voaplayer.ui.component.SelectableText
import com.dalritor.voaplayer.utils.removeAnnotatedTag
import com.dalritor.voaplayer.words.WordDefinition
import com.dalritor.voaplayer.words.toDisplay
import com.google.android.gms.ads.nativead.NativeAd

/**
 * With a null definition only an empty padded Surface is drawn.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun WordDefinition(
    modifier: Modifier = Modifier,
    definition: WordDefinition?,
    dictatedSentence: LiveData<SpeechDictationResult>,
    selectedSentenceId: LiveData<String?>,
    isPlaying: LiveData<Boolean>,
    speech: (String) -> Unit,
    prepareResult: LiveData<WordDefinitionPreparingResult>,
    nativeAd: LiveData<NativeAd?>,
    onEvent: (VoaplayerEvent) -> Unit,
) {
    // No initial value is given, so until the LiveData holds a value the state is null, which does
    // not equal Preparing. In that case the content path runs and no prepare event is sent.
    val prepareResultState by prepareResult.observeAsState()
    val selectedSentenceIdState by selectedSentenceId.observeAsState("")
    // This single flag goes to every example card, so all cards receive the same playing state
    // whichever sentence is selected.
    val isPlayingState by isPlaying.observeAsState(false)
    val listState = rememberLazyListState()
    val nativeAdState by nativeAd.observeAsState()

    // The constant key runs this once per entry into composition, reading the state as it was
    // then. A result that turns to Preparing later does not resend the event from here.
    LaunchedEffect(true) {
        if (prepareResultState == WordDefinitionPreparingResult.Preparing)
            onEvent(VoaplayerEvent.OnPrepareWordDefinition)
    }

    // Returning early skips the Surface entirely; the content is only built after a recomposition
    // brings a result other than Preparing.
    if (prepareResultState == WordDefinitionPreparingResult.Preparing) {
        Loading(modifier)
        return
    }

    Surface(
        modifier = modifier
            .padding(horizontal = 4.dp, vertical = 4.dp)
    ) {
        definition ?: return@Surface
        Column {
            ClosableTitle(
                modifier = Modifier
                    .padding(8.dp)
                    .padding(start = 8.dp),
                title = definition.lemma,
                onClose = { onEvent(VoaplayerEvent.OnCloseWordDefinition) },
            )
            LazyColumn(
                modifier = modifier,
                state = listState,
                contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp),
            ) {
                // Tapping the definition block asks for the whole definition to be spoken.
                // isSelected is fixed to false, so this block never shows as selected.
                item {
                    SelectableText(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .border(
                                1.dp,
                                MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
                            ),
                        content = definition.toDisplay(),
                        isSelected = false,
                    ) {
                        onEvent(VoaplayerEvent.OnSpeakWordDefinition(definition))
                    }
                }
                // Null examples add no items. Keys tie each card's state to its sentence uuid, and
                // Compose lazy lists require these keys to be unique.
                definition.examples?.let { examples ->
                    items(examples.size, key = { index -> examples[index].uuid }) { index ->
                        val sentence = examples[index]
                        val text = sentence.text
                        // Every card shares the same dictatedSentence LiveData; only the card
                        // whose uuid matches the selected id is marked selected.
                        SelectableSentenceCard(
                            text = text,
                            dictatedSentence = dictatedSentence,
                            select = {
                                onEvent(VoaplayerEvent.OnStop)
                                onEvent(VoaplayerEvent.OnSelectSentenceId(sentence.uuid))
                            },
                            play = {
                                onEvent(VoaplayerEvent.OnPlayAudio(sentence.uuid))
                            },
                            stop = {
                                onEvent(VoaplayerEvent.OnStopAudio)
                            },
                            speech = { speech(text.removeAnnotatedTag("strong")) },
                            translate = {
                                onEvent(VoaplayerEvent.OnTranslateSentence(text))
                            },
                            isSelected = sentence.uuid == selectedSentenceIdState,
                            isPlaying = isPlayingState,
                            elevation = 0.dp,
                        )
                    }
                }

                // This item is always present but emits nothing until an ad is available; then a
                // light divider is drawn above the ad view.
                item {
                    nativeAdState?.let { ad ->
                        Column {
                            Divider(
                                Modifier
                                    .fillMaxWidth()
                                    .height(1.dp),
                                color = Color.LightGray
                            )
                            AdNativeMediumView(divider = {}, nativeAd = ad)
                        }
                    }
                }
            }
        }
    }
}
