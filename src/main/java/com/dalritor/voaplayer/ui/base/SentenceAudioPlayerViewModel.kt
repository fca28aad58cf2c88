/*
 * Plays single sentence clips that are streamed by identifier, and runs speech dictation whose
 * results are exposed through dictatedSentence. One MediaPlayer is reused for every clip:
 * playAudio resets it, sets the source and prepares it asynchronously, and the prepared listener
 * starts playback and sets isPlaying. Audio focus is requested once at construction, and any focus
 * change other than a gain stops the clip. onCleared releases the player, detaches the dictation
 * observer and gives up focus.
 */
package com.dalritor.voaplayer.ui.base

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.speech.SpeechDictation
import com.dalritor.voaplayer.speech.SpeechDictationResult
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class SentenceAudioPlayerViewModel(common: VoaplayerCommon) : BaseViewModel(common), AudioManager.OnAudioFocusChangeListener {
    @Inject
    lateinit var sentenceDictation: SpeechDictation
    private var mediaPlayer: MediaPlayer? = MediaPlayer()
    /**
     * The request is built with a main-looper handler, so onAudioFocusChange runs on the main
     * thread.
     */
    private val audioFocusRequest: AudioFocusRequest

    private var dictated: LiveData<SpeechDictationResult>? = null
    var dictatedSentence: MutableLiveData<SpeechDictationResult> = MutableLiveData()
    var isPlaying: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(this, Handler(Looper.getMainLooper()))
                .build()

        mediaPlayer?.apply {
            setOnCompletionListener {
                this@SentenceAudioPlayerViewModel.isPlaying.value = false
            }
            setOnPreparedListener {
                mediaPlayer?.start()
                this@SentenceAudioPlayerViewModel.isPlaying.value = true
            }
            // Posts a notification, clears isPlaying and resets the player so that it can take a
            // new source. Returning true marks the error as handled, so the completion listener is
            // not called.
            setOnErrorListener { mp, _, _ ->
                snackbarMessage.value = SnackbarMessage.Notification.apply {
                    message = "Oops, unable to play audio. Please check your network, and try again"
                    actionLabel = null
                    dismissed = {
                        snackbarMessage.value = SnackbarMessage.Nothing
                    }
                }
                this@SentenceAudioPlayerViewModel.isPlaying.value = false
                mp.reset()
                true
            }
        }

        audioManager.requestAudioFocus(audioFocusRequest)
    }

    /**
     * Results may arrive off the main thread, so they are re-posted through a Main-dispatched
     * coroutine before being set on the MutableLiveData.
     */
    private val dictatedObserver = Observer<SpeechDictationResult> {
        viewModelScope.launch(Dispatchers.Main) {
            dictatedSentence.value = it
        }
    }

    private fun startSpeaking(text: String) {
        // Each call replaces the held LiveData with the one returned for the new text.
        dictated = sentenceDictation.start(text)

        // Removing the observer first keeps it from being registered twice on the same LiveData.
        // observeForever needs an explicit removal, which onCleared performs.
        dictated?.removeObserver(dictatedObserver)
        dictated?.observeForever(dictatedObserver)
    }

    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            is VoaplayerEvent.OnRequirePermissionRecordAudio -> {
                snackbarMessage.value = SnackbarMessage.Notification.apply {
                    message = "Microphone permission required\n" +
                            "Please open App info in system settings and allow it to access to the speech recognition service."
                    actionLabel = "OPEN"
                    dismissed = {
                        snackbarMessage.value = SnackbarMessage.Nothing
                    }
                    actionPerformed = {
                        snackbarMessage.value = SnackbarMessage.Nothing
                        event.openSystemSettings()
                    }
                }
            }
            is VoaplayerEvent.OnSpeech -> {
                analytics.onEvent(event)
                // Any dictation in progress and any clip playing are stopped before a new
                // dictation starts, so the two do not overlap.
                stopSpeak()
                stopAudio()
                startSpeaking(event.text)
            }
            is VoaplayerEvent.OnPlayAudio -> {
                analytics.onEvent(event)
                playAudio(event.uuid)
            }
            VoaplayerEvent.OnStopAudio -> {
                analytics.onEvent(event)
                stopAudio()
            }
            else -> {
                super.onEvent(event)
            }
        }
    }


    private fun playAudio(uuid: String) {

        mediaPlayer?.apply {
            // Stopping a playing clip first, then calling reset, returns the player to the idle
            // state that setDataSource requires, whatever state it was in.
            if (isPlaying) {
                stop()
            }

            reset()
            setDataSource("https://audio-cdn.example/sentences/${uuid}.mp3")
            // Returns at once. Playback begins only in the prepared listener, or the error
            // listener runs if the stream cannot be loaded.
            prepareAsync()
        }
    }

    protected open fun stopAudio() {
        isPlaying.value = false
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
        }
        // A clip still preparing is dropped, so its prepared listener never starts it.
        mediaPlayer?.reset()
    }

    override fun onCleared() {
        super.onCleared()
        mediaPlayer?.release()
        // Set to null after release so that every later call through the null-safe references does
        // nothing.
        mediaPlayer = null
        dictated?.removeObserver(dictatedObserver)
        audioManager.abandonAudioFocusRequest(audioFocusRequest)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // A gain needs no action, because playback is started only by events.
            AudioManager.AUDIOFOCUS_GAIN -> {
            }
            else -> {
                stopAudio()
            }
        }
    }
}
