/*
 * Gates lesson loading: a prepare event checks premium status, optionally shows an ad, then passes
 * the lesson id through a channel to a LiveData builder that looks up the lesson and emits its
 * material. Other events log analytics, navigate back, or go to the base class.
 */
package com.dalritor.voaplayer.ui.screen.lesson

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.dalritor.voaplayer.ad.AdLoadResult
import com.dalritor.voaplayer.ad.AdShowResult
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.data.learning.lessonMaterial
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.BaseViewModel
import com.dalritor.voaplayer.ui.base.data.LessonPreparingResult

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@HiltViewModel
class LessonViewModel @Inject constructor(
    common: VoaplayerCommon
) : BaseViewModel(common) {

    /**
     * Has default capacity, so each send suspends until the builder receives; the builder receives
     * once, so only the first id is used.
     */
    private val startDownload = Channel<String>()

    // Emits Preparing, then waits for a lesson id to be sent before resolving the lesson material
    val prepareResult: LiveData<LessonPreparingResult> = liveData {
        emit(LessonPreparingResult.Preparing)
        // Suspends while Preparing is shown, until an event sends an id.
        val lessonId = startDownload.receive()
        val lessonData = lessonOrganizer.findById(lessonId)
        if (lessonData != null) {
            emit(LessonPreparingResult.Success(lessonData.lessonMaterial))
        } else {
            // An unknown id ends the block with an exception instead of emitting a result.
            throw Exception()
        }
    }

    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            is VoaplayerEvent.OnPrepareLesson -> {
                // If premium status has no value yet, nothing is sent and the result stays
                // Preparing.
                val isUserPremium = paymentAgent.isPremiumUser().value ?: return
                if (isUserPremium) {
                    viewModelScope.launch {
                        delay(1000)
                        startDownload.send(event.lessonId)
                    }
                    return
                }
                adLetsLearnEnglish.load {
                    if (it == AdLoadResult.AdLoaded) {
                        adLetsLearnEnglish.show { showResult ->
                            viewModelScope.launch {
                                // The id is sent only after the ad is dismissed or fails to show;
                                // other results send nothing.
                                if (showResult is AdShowResult.AdDismissed || showResult == AdShowResult.AdFailedToShow)
                                    startDownload.send(event.lessonId)
                            }
                        }
                    } else {
                        // If the ad fails to load, the lesson opens without one.
                        viewModelScope.launch {
                            startDownload.send(event.lessonId)
                        }
                    }
                }
            }
            is VoaplayerEvent.OnReadyLesson -> {
                analytics.onEvent(event)
            }
            is VoaplayerEvent.OnCloseLesson -> navController.navigateUp()
            else -> super.onEvent(event)
        }
    }
}
