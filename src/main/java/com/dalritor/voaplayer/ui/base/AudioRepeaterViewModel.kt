/*
 * Drives a listen-and-repeat drill over a sentence playlist: each clip plays audibly, then again
 * with the volume muted, and this pair repeats a set number of times before the next sentence
 * starts. The media player's completion callback is the engine: it ends the progress tracking,
 * advances a pass counter, picks the next mode and index, and calls play() again. The prepared
 * callback then starts playback and a coroutine that posts progress to listenRepeatStatus every
 * 100 ms until the next completion or stop cancels it. Manual play/stop and sentence selection
 * reset the counter and mode, and unmute the volume.
 */
package com.dalritor.voaplayer.ui.base

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.data.ListenRepeatMode
import com.dalritor.voaplayer.ui.base.data.ListenRepeatStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class AudioRepeaterViewModel(common: VoaplayerCommon) : AudioPlayerViewModel(common) {

    /**
     * The getter always reads the stored preference, so the backing field is written but never
     * read.
     */
    var maxListenRepeatCount: Int = 0
        get() {
            return preferences.listenRepeatCount
        }
        set(value) {
            preferences.listenRepeatCount = value
            field = value

            // The counter counts passes, so halving it gives finished cycles. For example, 5
            // passes and a new limit of 2 gives 5/2 = 2 >= 2, so the drill restarts at the first
            // cycle instead of overshooting.
            if (currentListenRepeatCount / 2 >= value) {
                currentListenRepeatCount = 0
            }


        }

    private var currentListenRepeatCount: Int = 0
    private var currentListenRepeatMode = ListenRepeatMode.Listen
    private var listenRepeatProgressUpdateJob: Job? = null

    var listenRepeatStatus: MutableLiveData<ListenRepeatStatus> = MutableLiveData(ListenRepeatStatus.Initialized)

    init {
        mediaPlayer?.setAudioAttributes(AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build())

        mediaPlayer?.apply {

            setOnCompletionListener {
                // Posts End and cancels the progress job before any replay, so the next prepared
                // callback starts a fresh job.
                endListenRepeat()

                this@AudioRepeaterViewModel.isPlaying.value = false
                if (isPlaylistPlaying.value == true) {
                    selectedIndex.value?.also { currentIndex ->
                        var nextIndex = currentIndex
                        currentListenRepeatCount += 1
                        // Each repeat cycle is a listen pass followed by a muted repeat pass
                        if (maxListenRepeatCount == 0 || currentListenRepeatCount == maxListenRepeatCount * 2) {
                            currentListenRepeatMode = ListenRepeatMode.Listen
                            audioManager.adjustVolume(AudioManager.ADJUST_UNMUTE, 0)
                            currentListenRepeatCount = 0
                            nextIndex += 1
                        } else {

                            currentListenRepeatMode = if (currentListenRepeatCount % 2 == 0) ListenRepeatMode.Listen else ListenRepeatMode.Repeat

                            audioManager.adjustVolume(if (currentListenRepeatMode == ListenRepeatMode.Repeat) AudioManager.ADJUST_MUTE else AudioManager.ADJUST_UNMUTE, 0)
                        }

                        // Outside this branch the index is unchanged, so the same sentence replays
                        // in the new mode.
                        if (nextIndex < playlist.size) {
                            selectedIndex.value = nextIndex
                            play()
                        } else {
                            // When repeatPlaying holds null, neither branch runs and playback
                            // simply stops here.
                            repeatPlaying.value?.also {
                                if (it && isPlaylistPlaying.value == true) {
                                    selectedIndex.value = 0
                                    play()
                                } else {
                                    isPlaylistPlaying.value = false
                                    listenRepeatStatus.postValue(ListenRepeatStatus.Stopped)
                                }
                            }
                        }
                    }
                }
            }
            setOnPreparedListener {
                it.start()
                setPlaybackSpeed()
                forceScrollTo.value = false
                this@AudioRepeaterViewModel.isPlaying.value = true

                startListenRepeat()
            }
        }

        // Muted passes change the system volume, so any mute left from an earlier session is
        // cleared at construction.
        audioManager.adjustVolume(AudioManager.ADJUST_UNMUTE, 0)
    }

    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            // All three playback-control events return to an audible first pass before the parent
            // class handles them.
            VoaplayerEvent.OnTogglePlayStop -> {
                currentListenRepeatMode = ListenRepeatMode.Listen
                currentListenRepeatCount = 0
                audioManager.adjustVolume(AudioManager.ADJUST_UNMUTE, 0)
                super.onEvent(event)
            }
            is VoaplayerEvent.OnSelectSentenceIndex -> {
                audioManager.adjustVolume(AudioManager.ADJUST_UNMUTE, 0)
                currentListenRepeatMode = ListenRepeatMode.Listen
                currentListenRepeatCount = 0
                super.onEvent(event)
            }
            is VoaplayerEvent.OnSelectSentenceId -> {
                audioManager.adjustVolume(AudioManager.ADJUST_UNMUTE, 0)
                currentListenRepeatMode = ListenRepeatMode.Listen
                currentListenRepeatCount = 0
                super.onEvent(event)
            }
            is VoaplayerEvent.OnChangeListenRepeatCount -> {
                // This case does not reach the parent class. The setter stores the new limit and
                // may reset the counter.
                maxListenRepeatCount = event.count
            }
            else -> {
                super.onEvent(event)
            }
        }
    }

    private fun startListenRepeat() {
        listenRepeatStatus.postValue(ListenRepeatStatus.Start(currentListenRepeatMode))
        listenRepeatProgressUpdateJob?.cancel()
        listenRepeatProgressUpdateJob = viewModelScope.launch {
            val startAt = System.currentTimeMillis()
            while (true) {
                mediaPlayer?.also { currentMediaPlayer ->
                    if (currentMediaPlayer.duration > -1) {
                        // The result simplifies to position / duration, a fraction between 0 and
                        // 1. Updates are posted only once playback has moved past position 0.
                        val progress = (100f / currentMediaPlayer.duration * currentMediaPlayer.currentPosition)/100f
                        if (progress > 0f && progress < 100f) {
                            // The cycle number shown is count/2 + 1, so passes 2 and 3 both report
                            // cycle 2. The last value is the number of seconds since this pass
                            // began.
                            listenRepeatStatus.postValue(ListenRepeatStatus.Progress(
                                    currentListenRepeatMode, progress, (currentListenRepeatCount / 2) + 1, preferences.listenRepeatCount, ((System.currentTimeMillis()- startAt)/1000f)))
                        }
                    }
                }

                delay(100)
            }
        }
    }

    private fun endListenRepeat() {
        listenRepeatStatus.postValue(ListenRepeatStatus.End(currentListenRepeatMode))
        listenRepeatProgressUpdateJob?.cancel()
        listenRepeatProgressUpdateJob = null
    }

    override fun stop() {
        super.stop()
        endListenRepeat()
        // Posts Stopped only when the playlist flag is explicitly false. A null flag posts
        // nothing.
        if (isPlaylistPlaying.value != null && isPlaylistPlaying.value == false) {
            listenRepeatStatus.postValue(ListenRepeatStatus.Stopped)
        }
    }

    override fun onCleared() {
        // Restores the volume so that a view model cleared during a muted pass does not leave the
        // stream muted.
        audioManager.adjustVolume(AudioManager.ADJUST_UNMUTE, 0)
        super.onCleared()
    }
}
