/*
 * Backs the speaking-practice screen: it loads an article's sentences, plays their audio, and
 * shows speech-dictation results for the selected sentence. An OnLoad event attaches
 * forever-observers to the article digest and bookmark queries. Each new digest builds the
 * speaking material and a matching audio playlist on the IO dispatcher, then publishes the
 * material on the main thread. OnSpeech starts dictation against the selected sentence and mirrors
 * its results into dictatedSentence. Every observed source is held in a field so that a reload or
 * onCleared can detach it.
 */
package com.dalritor.voaplayer.ui.screen.speaking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.data.learning.SpeakingMaterial
import com.dalritor.voaplayer.data.learning.getSpeakingMaterial
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.database.models.BookmarkedSentence
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.speech.SpeechDictation
import com.dalritor.voaplayer.speech.SpeechDictationResult
import com.dalritor.voaplayer.ui.base.AudioRecorderViewModel
import com.dalritor.voaplayer.ui.base.data.AudioPlaylistItem
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.utils.withParameter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SpeakingViewModel @Inject constructor(
    common: VoaplayerCommon
) : AudioRecorderViewModel(common) {

    /**
     * Field injection sets this after the constructor runs, so it is used only from event handlers
     * and never from init.
     */
    @Inject
    lateinit var sentenceDictation: SpeechDictation

    val learningMaterial = MutableLiveData<SpeakingMaterial>()
    val bookmarkedSentences = MutableLiveData<List<BookmarkedSentence>>()
    var dictatedSentence = MutableLiveData<SpeechDictationResult>()

    /**
     * These keep the current sources because observeForever has no lifecycle owner. Without
     * explicit removal, the old observers would keep firing after a reload or after the ViewModel
     * is cleared.
     */
    private var digest: LiveData<ArticleDigest?>? = null
    private var bookmarkedList: LiveData<List<BookmarkedSentence>>? = null
    private var dictated: LiveData<SpeechDictationResult>? = null

    private val digestObserver = Observer<ArticleDigest?> { newDigest ->
        viewModelScope.launch(Dispatchers.IO) {
            // A null digest ends the coroutine, leaving the previous playlist and material in
            // place.
            val material = packageAgent.getSpeakingMaterial(newDigest ?: return@launch)
            // Playlist items follow the sentence order one to one, so a sentence index passed to
            // jumpTo also selects that sentence's audio.
            playlist = material.sentences.map {
                AudioPlaylistItem(it.id, packageAgent.getLearningAudioFile(material.articleId, it.id))
            }
            // LiveData.value may only be set on the main thread, and the playlist is already
            // replaced by the time the material is published.
            withContext(Dispatchers.Main) {
                learningMaterial.value = material
            }
        }
    }

    private val bookmarkedListObserver = Observer<List<BookmarkedSentence>> { newList ->
        viewModelScope.launch(Dispatchers.Main) {
            bookmarkedSentences.value = newList
        }
    }

    private val dictatedObserver = Observer<SpeechDictationResult> { result ->
        viewModelScope.launch(Dispatchers.Main) {
            dictatedSentence.value = result
        }
    }

    init {
        // Records the speaking route as the learning mode in preferences.
        preferences.learningBy = Screen.Speaking.route
        isPlaylistPlaying.value = false
        adEndOfStory.load()
    }

    private fun startSpeaking() {
        // A missing or negative selection falls back to the first sentence, so -1 becomes 0.
        val selectedIndex = (selectedIndex.value ?: 0).coerceAtLeast(0)
        // Dictation gets an empty target when no material has loaded yet.
        val selectedText = learningMaterial.value?.sentences?.get(selectedIndex)?.text ?: ""
        dictated = sentenceDictation.start(selectedText)
        dictated?.apply {
            // Removing before adding keeps the observer attached only once, even if start returns
            // the same LiveData as before.
            removeObserver(dictatedObserver)
            observeForever(dictatedObserver)
        }
        viewModelScope.launch {
            jumpTo(selectedIndex)
        }
    }

    override fun onCleared() {
        super.onCleared()
        digest?.removeObserver(digestObserver)
        bookmarkedList?.removeObserver(bookmarkedListObserver)
        dictated?.removeObserver(dictatedObserver)
        adEndOfStory.clear()
    }

    private suspend fun load(articleId: String) {
        withContext(Dispatchers.Main) {
            // Loading again (the screen composed anew) first detaches what the last load observed.
            digest?.removeObserver(digestObserver)
            bookmarkedList?.removeObserver(bookmarkedListObserver)
            digest = articleDigestDao.getLiveDigest(articleId)
            // observeForever must run on the main thread, which is why load switches to
            // Dispatchers.Main.
            digest?.observeForever(digestObserver)
            bookmarkedList = bookmarkedSentenceDao.getLiveBookmarkedListByArticle(articleId)
            bookmarkedList?.observeForever(bookmarkedListObserver)
            // When a sentence was already selected, playback is moved back to it. When nothing is
            // selected, it stays where it is.
            jumpTo(selectedIndex.value ?: return@withContext)
        }
    }

    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            is VoaplayerEvent.OnSpeech -> {
                analytics.onEvent(event)
                startSpeaking()
            }
            is VoaplayerEvent.OnSelectSentenceIndex -> {
                // A new selection discards the previous dictation before the base class handles
                // the index change.
                sentenceDictation.reset()
                super.onEvent(event)
            }
            is VoaplayerEvent.OnLoad -> {
                viewModelScope.launch {
                    // Only load when nothing has been loaded yet
                    digest ?: return@launch load(event.articleId)
                }
            }
            is VoaplayerEvent.OnClose -> {
                navController.navigateUp()
            }
            is VoaplayerEvent.OnTranslateCurrentSentence -> {
                analytics.onEvent(event)
                val selectedIndex = selectedIndex.value ?: return
                // Returns without navigating when nothing is selected or the index lies outside
                // the sentences.
                val selectedSentence = learningMaterial.value?.sentences?.getOrNull(selectedIndex) ?: return
                stop()
                // Only the id returned by objectContainer goes into the route, so the sentence
                // text itself never becomes part of the URL.
                val contentId = objectContainer.put(selectedSentence.text)
                navController.navigate(Screen.Translation.route.withParameter("contentId", contentId))
            }
            else -> {
                super.onEvent(event)
            }
        }
    }
}
