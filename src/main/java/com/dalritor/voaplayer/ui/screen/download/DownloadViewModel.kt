/*
 * Drives the download screen. downloadResult starts as Loading, waits on a channel for one article
 * id, then maps each package request result to Success or Error. onEvent feeds that channel on
 * OnDownload, after an ad for non-premium users or a one-second delay for premium ones. On
 * OnDownloaded it swaps this screen for the route in learningBy, which must be set before then.
 */
package com.dalritor.voaplayer.ui.screen.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.dalritor.voaplayer.ad.AdLoadResult
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.packager.PackageRequestResult
import com.dalritor.voaplayer.ui.base.BaseViewModel
import com.dalritor.voaplayer.ui.base.data.DownloadResult
import com.dalritor.voaplayer.utils.withParameter

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class DownloadViewModel @Inject constructor(
    common: VoaplayerCommon
) : BaseViewModel(common) {
    /**
     * Route template that withParameter fills with articleId; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var learningBy: String

    /**
     * Rendezvous channel: send suspends until the liveData block receives, so each send is
     * launched in viewModelScope.
     */
    private val startDownload = Channel<String>()
    val downloadResult: LiveData<DownloadResult> = liveData {
        emit(DownloadResult.Loading)
        // Waits until an article id is sent by onEvent, then downloads it once
        val articleId = startDownload.receive()
        // The request flow is collected off the main thread, while each emit switches back to
        // Main.
        withContext(Dispatchers.IO) {
            packageAgent.request(articleId).collect { requestResult ->
                withContext(Dispatchers.Main) {
                    when (requestResult) {
                        is PackageRequestResult.Ready -> emit(DownloadResult.Success)
                        is PackageRequestResult.Error -> emit(DownloadResult.Error(requestResult.message))
                    }
                }
            }
        }
    }
    /**
     * Keeps a repeated OnDownloaded from navigating a second time.
     */
    private var isDownloaded = false

    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            is VoaplayerEvent.OnDownload -> {
                // When the premium value is still null, nothing runs and no download starts.
                paymentAgent.isPremiumUser().value?.apply {
                    if (!this) {
                        adGoLearning.load { loadResult ->
                            when (loadResult) {
                                // A loaded ad starts the download only from the show callback.
                                AdLoadResult.AdLoaded -> {
                                    adGoLearning.show {
                                        viewModelScope.launch {
                                            startDownload.send(event.articleId)
                                        }
                                    }
                                }
                                else -> {
                                    viewModelScope.launch {
                                        startDownload.send(event.articleId)
                                    }
                                }
                            }
                        }
                    } else {
                        viewModelScope.launch {
                            delay(1000)
                            startDownload.send(event.articleId)
                        }
                    }
                }
            }
            is VoaplayerEvent.OnDownloaded -> {
                if (!isDownloaded) {
                    isDownloaded = true
                    // Pops this screen first so the learning screen takes its place.
                    navController.navigateUp()
                    navController.navigate(learningBy.withParameter("articleId", event.articleId))
                }
            }
            else -> super.onEvent(event)
        }
    }
}
