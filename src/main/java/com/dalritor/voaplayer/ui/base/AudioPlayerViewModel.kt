/*
 * A view model that plays a list of audio clips through one MediaPlayer and exposes play state,
 * selection and speed as LiveData for the UI. Events passed to onEvent start, stop or change the
 * selected clip. play resets the player, loads the selected item's file and prepares it, and the
 * prepared listener then starts playback and applies the stored speed. While playlist mode is on,
 * the completion listener moves selectedIndex forward and calls play again. Audio focus is
 * requested when the view model is built and again on each play, and any focus change other than a
 * gain stops playback.
 */
package com.dalritor.voaplayer.ui.base

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Handler
import android.os.Looper
import androidx.core.math.MathUtils
import androidx.lifecycle.MutableLiveData
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.data.AudioPlaylistItem
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

open class AudioPlayerViewModel(
    common: VoaplayerCommon,
) : BaseViewModel(common), AudioManager.OnAudioFocusChangeListener {
    /**
     * Nullable because onCleared releases and clears it, and every use goes through a safe call,
     * so later calls do nothing.
     */
    var mediaPlayer: MediaPlayer? = MediaPlayer()
    var playlist: List<AudioPlaylistItem> = listOf()
    var isPlaylistPlaying = MutableLiveData(false)
    var isPlaying = MutableLiveData(false)
    var playbackSpeed = MutableLiveData(preferences.playbackSpeed)
    val repeatPlaying = MutableLiveData(preferences.repeatPlaying)
    var forceScrollTo = MutableLiveData(false)
    /**
     * -1 means nothing is selected yet; play treats any negative index as 0.
     */
    var selectedIndex = MutableLiveData(-1)
    var selectedSentenceId = MutableLiveData("")

    /**
     * The listener is this view model, called on the main looper, so onAudioFocusChange may set
     * LiveData values directly.
     */
    private val audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
        setAudioAttributes(
            AudioAttributes.Builder().run {
                setUsage(AudioAttributes.USAGE_MEDIA)
                setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                build()
            },
        )
        setAcceptsDelayedFocusGain(true)
        setOnAudioFocusChangeListener(
            this@AudioPlayerViewModel,
            Handler(Looper.getMainLooper()),
        )
        build()
    }

    init {
        // Example with three items in playlist mode: finishing index 1 selects 2 and plays it;
        // finishing index 2 selects 0 if repeat is on, or else turns playlist mode off. Outside
        // playlist mode, playback just ends.
        mediaPlayer?.setOnCompletionListener {
            this.isPlaying.value = false
            if ((this.isPlaylistPlaying.value != null) && (this.selectedIndex.value != null)) {
                if (this.isPlaylistPlaying.value!!) {
                    val nextIndex = this.selectedIndex.value!! + 1
                    if (nextIndex < this.playlist.size) {
                        this.selectedIndex.value = nextIndex
                        play()
                    } else if (this.repeatPlaying.value != null) {
                        if (this.isPlaylistPlaying.value!! && this.repeatPlaying.value!!) {
                            this.selectedIndex.value = 0
                            play()
                        } else {
                            isPlaylistPlaying.value = false
                        }
                    }
                }
            }
        }
        // Speed is applied after start because setPlaybackSpeed only changes the parameters while
        // the player is playing.
        mediaPlayer?.setOnPreparedListener {
            mediaPlayer?.start()
            setPlaybackSpeed()
            forceScrollTo.value = false
            isPlaying.value = true
        }

        // Focus is requested here and again on each play, since another app may take it for good;
        // it is abandoned in onCleared.
        audioManager.requestAudioFocus(audioFocusRequest)
    }

    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            VoaplayerEvent.OnTogglePlayStop -> {
                analytics.onEvent(event)
                // A null state counts as stopped, so the toggle starts playlist mode.
                if (isPlaylistPlaying.value == null) {
                    play(true)
                } else if (isPlaylistPlaying.value!!) {
                    stop()
                } else {
                    play(true)
                }
            }
            is VoaplayerEvent.OnToggleBookmarked -> {
                super.onEvent(event)

                // If the base handling set a premium feature to unlock, playback stops.
                if (unlockPremiumFeature.value != null &&
                    unlockPremiumFeature.value != PremiumFeature.Default
                ) {
                    stop()
                }
            }
            VoaplayerEvent.OnToggleRepeat -> {
                analytics.onEvent(event)
                // Both values start from preferences and are never null, and the new value is
                // saved back.
                this.repeatPlaying.value = !this.repeatPlaying.value!!
                preferences.repeatPlaying = this.repeatPlaying.value!!
            }
            is VoaplayerEvent.OnSelectSentenceIndex -> {
                selectedIndex.value = event.index
                // The index must be inside playlist, or this throws.
                selectedSentenceId.value = playlist[event.index].id
                // The clip plays only when playlist mode is on or the event asks for it.
                if (isPlaylistPlaying.value != null && (isPlaylistPlaying.value!! || event.playIfStopped)) {
                    play()
                }
            }
            is VoaplayerEvent.OnSelectSentenceId -> {
                selectedSentenceId.value = event.sentenceId
                // A linear scan: if several items share the id, the last match wins, and if none
                // matches, selectedIndex stays as it was.
                var index = 0
                playlist.forEach {
                    if (it.id == event.sentenceId) {
                        selectedIndex.value = index
                    }
                    index += 1
                }
            }
            is VoaplayerEvent.OnPlay -> {
                analytics.onEvent(event)
                selectedIndex.value = event.index
                play()
            }
            VoaplayerEvent.OnStop -> {
                analytics.onEvent(event)
                stop()
            }
            is VoaplayerEvent.OnSelectArticle -> {
                // Stopping first means the current clip does not keep playing while the base class
                // handles the new article.
                stop()
                super.onEvent(event)
            }
            else -> {
                super.onEvent(event)
            }
        }
    }

    /**
     * With startPlaylist false, a single clip plays unless playlist mode is already on. An empty
     * playlist returns before focus is requested.
     */
    protected fun play(startPlaylist: Boolean = false) {
        if (playlist.isEmpty()) {
            return
        }
        audioManager.requestAudioFocus(audioFocusRequest)
        if (startPlaylist) {
            if (isPlaylistPlaying.value != null && !isPlaylistPlaying.value!!) {
                isPlaylistPlaying.value = true
            }
        }

        mediaPlayer?.also { player ->
            if (player.isPlaying) {
                player.stop()
            }
            // reset returns the player to idle, so setDataSource may be called again for the new
            // clip.
            player.reset()

            if (selectedIndex.value!! < 0) {
                selectedIndex.value = 0
            }

            player.setDataSource(playlist[selectedIndex.value!!].file.path)
            // prepare blocks the calling thread until the file is ready.
            player.prepare()

            forceScrollTo.value = true
        }
    }

    /**
     * selectedIndex is kept, so the next play resumes at the same clip from its start.
     */
    protected open fun stop() {
        isPlaying.value = false
        forceScrollTo.value = false
        isPlaylistPlaying.value = false

        mediaPlayer?.also { player ->
            if (player.isPlaying) {
                player.stop()
            }
        }
    }

    /**
     * The default of 0 means reapply the stored speed, while a positive value is stored in
     * LiveData and preferences first.
     */
    protected fun setPlaybackSpeed(speed: Float = 0.0F) {
        if (speed > 0.0F) {
            playbackSpeed.value = speed
            preferences.playbackSpeed = speed
        }

        mediaPlayer?.also { player ->
            if (player.isPlaying) {
                val params: PlaybackParams = player.getPlaybackParams()
                params.speed = playbackSpeed.value!!
                player.playbackParams = params
            }
        }
    }

    fun resetPlaybackSpeed() {
        setPlaybackSpeed(1.0F)
    }

    fun changePlaybackSpeed(value: Float) {
        // For example, 3.0 becomes 2.0 and 0.25 becomes 0.5.
        setPlaybackSpeed(MathUtils.clamp(value, 0.5F, 2.0F))
    }

    /**
     * postValue is used because this runs on the IO dispatcher. After the index is posted,
     * forceScrollTo is true from about 500 ms to 1000 ms, which gives observers a short pulse.
     */
    protected suspend fun jumpTo(index: Int) {
        withContext(Dispatchers.IO) {
            selectedIndex.postValue(index)
            delay(100 * 5)
            forceScrollTo.postValue(true)
            delay(100 * 5)
            forceScrollTo.postValue(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The player is released and set to null, so any later safe calls skip it.
        mediaPlayer?.release()
        mediaPlayer = null
        audioManager.abandonAudioFocusRequest(audioFocusRequest)
    }

    // OnAudioFocusChangeListener
    override fun onAudioFocusChange(focusChange: Int) {
        // Any loss, transient or not, stops playback, and nothing here resumes it when focus
        // returns.
        if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
            stop()
        }
    }
}
