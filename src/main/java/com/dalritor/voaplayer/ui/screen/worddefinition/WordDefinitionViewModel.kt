/*
 * Drives the word definition screen: it holds back the screen's loading state behind an ad for
 * non-premium users and routes screen events to speech, audio, sentence selection, translation and
 * navigation. prepareResult emits Preparing, then waits on a channel until OnPrepareWordDefinition
 * handling sends a signal, then emits Success. Most events first stop speech, audio and dictation
 * so that only one playback runs at a time.
 */
package com.dalritor.voaplayer.ui.screen.worddefinition

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.dalritor.voaplayer.ad.AdLoadResult
import com.dalritor.voaplayer.ad.AdShowResult
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.SentenceAudioPlayerViewModel
import com.dalritor.voaplayer.ui.base.data.WordDefinitionPreparingResult
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.utils.removeAnnotatedTag
import com.dalritor.voaplayer.utils.withParameter
import com.dalritor.voaplayer.words.WordDefinition
import com.dalritor.voaplayer.words.toSpeech

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlin.random.Random

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

@HiltViewModel
class WordDefinitionViewModel @Inject constructor(
    common: VoaplayerCommon
) : SentenceAudioPlayerViewModel(common) {
    var wordDefinition: WordDefinition? = null
    var selectedSentenceId = MutableLiveData<String>("")

    /**
     * Rendezvous channel used only as a signal; the random value sent is never read.
     */
    private val startDownload = Channel<Int>()

    /**
     * The block starts once prepareResult is observed, and only its first receive matters, so one
     * signal moves the screen from Preparing to Success.
     */
    val prepareResult: LiveData<WordDefinitionPreparingResult> = liveData {
        emit(WordDefinitionPreparingResult.Preparing)

        // Wait until the ad flow (or the premium path) signals that loading may continue
        startDownload.receive()

        emit(WordDefinitionPreparingResult.Success)
    }

    init {
        adEndOfWordBook.load()
    }

    private fun stopAllPlaying() {
        stopSpeak()
        stopAudio()
        sentenceDictation.reset()
    }

    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            is VoaplayerEvent.OnPrepareWordDefinition -> {
                val isPremium = paymentAgent.isPremiumUser().value
                // A null premium state matches neither branch, so no signal is sent and the result
                // stays Preparing.
                if (isPremium == false) {
                    adShowMoreExamples.load() { loadResult ->
                        if (loadResult == AdLoadResult.AdLoaded) {
                            adShowMoreExamples.show { showedResult ->
                                viewModelScope.launch {
                                    when (showedResult) {
                                        is AdShowResult.AdDismissed, AdShowResult.AdFailedToShow -> {
                                            startDownload.send(Random.nextInt())
                                        }

                                        else -> {}
                                    }
                                }
                            }
                        } else {
                            // If the ad fails to load, loading continues at once, without an ad.
                            viewModelScope.launch {
                                startDownload.send(Random.nextInt())
                            }
                        }
                    }
                } else if (isPremium == true) {
                    viewModelScope.launch {
                        // Premium users skip the ad but still see Preparing for about one second.
                        delay(1000)
                        startDownload.send(Random.nextInt())
                    }
                }
            }

            is VoaplayerEvent.OnPlayAudio -> {
                // Stop everything first, then let the base class play the requested audio.
                stopAllPlaying()
                super.onEvent(event)
            }

            is VoaplayerEvent.OnSpeakWordDefinition -> {
                stopAllPlaying()
                speakText(event.word.toSpeech(true))
            }

            is VoaplayerEvent.OnSelectSentenceId -> {
                stopAllPlaying()
                selectedSentenceId.value = event.sentenceId
            }

            is VoaplayerEvent.OnCloseWordDefinition -> {
                navController.navigateUp()
            }

            is VoaplayerEvent.OnTranslateSentence -> {
                stopAllPlaying()
                // Strips strong tags so only plain sentence text is translated.
                val text = event.text.removeAnnotatedTag("strong")
                // The text goes into the shared container, and only the returned id travels in the
                // route's contentId parameter.
                val contentId = objectContainer.put(text)
                navController.navigate(
                    Screen.Translation.route.withParameter(
                        "contentId",
                        contentId
                    )
                )
            }

            else -> super.onEvent(event)
        }
    }

    override fun onCleared() {
        super.onCleared()
        stopAllPlaying()
        // Releases the ad loaded in init.
        adEndOfWordBook.clear()
    }
}
