/*
 * Runs a dictation screen for one article. On OnLoad it observes the article's digest and
 * bookmarked sentences through DAO LiveData. Each digest is turned, on an IO coroutine, into
 * dictation material and an audio playlist, which are then published on the main thread. Selecting
 * a sentence publishes that sentence's dictation state and attaches a completion callback that
 * plays a sound and reports analytics. Typed words and hint requests replace the selected
 * sentence's dictation with the state returned by tryMatch or moveNext. Any other event goes to
 * AudioPlayerViewModel.
 */
package com.dalritor.voaplayer.ui.screen.dictation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.data.learning.DictationMaterial
import com.dalritor.voaplayer.data.learning.LearningSentence
import com.dalritor.voaplayer.data.learning.getDictationMaterial
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.database.models.BookmarkedSentence
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.shuffled.DictationalSentence
import com.dalritor.voaplayer.ui.base.AudioPlayerViewModel
import com.dalritor.voaplayer.ui.base.data.AudioPlaylistItem
import com.dalritor.voaplayer.ui.screen.Screen
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class DictationViewModel @Inject constructor(common: VoaplayerCommon): AudioPlayerViewModel(common) {
    val learningMaterial: MutableLiveData<DictationMaterial> = MutableLiveData()
    private var digest: LiveData<ArticleDigest?>? = null
    /**
     * Runs again on every digest emission, rebuilding the material and playlist each time.
     */
    private val digestObserver = Observer<ArticleDigest?> { article ->
        viewModelScope.launch(Dispatchers.IO) {
            // A null digest ends the coroutine, so the previous material and playlist stay as they
            // were.
            val material = packageAgent.getDictationMaterial(article ?: return@launch)
            val playlist = material.sentences.map {
                AudioPlaylistItem(
                    it.id,
                    packageAgent.getLearningAudioFile(material.articleId, it.id)
                )
            }
            // The playlist is set before learningMaterial is published, so observers of the
            // material never see a playlist older than it.
            this@DictationViewModel.playlist = playlist
            withContext(Dispatchers.Main) {
                learningMaterial.value = material
                // A selection made before the material arrived (jumpTo) gets its dictation now.
                selectedIndex.value?.takeIf { it > -1 }?.let { onEvent(VoaplayerEvent.OnSelectSentenceIndex(it)) }
            }
        }
    }
    val bookmarkedSentences = MutableLiveData<List<BookmarkedSentence>>()
    private var bookmarkedList: LiveData<List<BookmarkedSentence>>? = null
    /**
     * Re-posts onto Main so the value is set with the main-thread setter rather than posted.
     */
    private val bookmarkedListObserver = Observer<List<BookmarkedSentence>> { list ->
        viewModelScope.launch(Dispatchers.Main) {
            bookmarkedSentences.value = list
        }
    }

    /**
     * Starts from an empty DictationalSentence, so observers have a non-null value before any
     * sentence is selected.
     */
    val dictationalSentence = MutableLiveData(DictationalSentence())

    init {
        preferences.learningBy = Screen.Dictation.route
        repeatPlaying.value = false
        isPlaylistPlaying.value = false

        adEndOfStory.load()
    }

    /**
     * Both observers were attached with observeForever, which is not bound to a lifecycle, so they
     * must be removed here or the DAO LiveData keeps calling into this cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        digest?.removeObserver(digestObserver)
        bookmarkedList?.removeObserver(bookmarkedListObserver)

        adEndOfStory.clear()
    }

    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            is VoaplayerEvent.OnLoad -> {
                viewModelScope.launch {
                    load(event.articleId)
                }
            }
            is VoaplayerEvent.OnClose -> {
                navController.navigateUp()
            }
            is VoaplayerEvent.OnSelectSentenceIndex -> {
                // The base handling runs first; selectedSentence below then reads selectedIndex.
                super.onEvent(event)

                //update dictation
                val sentence = selectedSentence()
                if (sentence != null) {
                    // Each selection installs a fresh callback that captures this sentence's id.
                    sentence.dictation.setCompleteCallback { sentenceIndex ->
                        levelUpCompletion(sentence.id, sentenceIndex)
                    }
                    dictationalSentence.value = sentence.dictation
                }
            }
            is VoaplayerEvent.OnDictation -> {
                val sentence = selectedSentence()
                if (sentence != null) {
                    // A null result means the word produced no new state, and nothing is
                    // published.
                    val newSentence = sentence.dictation.tryMatch(event.word)
                    if (newSentence != null) {
                        dictationalSentence.value = newSentence
                        // The new state is written back into the sentence, so reselecting it
                        // resumes from this progress.
                        selectedSentence()?.dictation = newSentence
                    }
                }
            }
            is VoaplayerEvent.OnDictationHint -> {
                val sentence = selectedSentence()
                if (sentence != null) {
                    // The hint uses the same pattern as a typed word: the next state, or null with
                    // nothing changed.
                    val newSentence = sentence.dictation.moveNext()
                    if (newSentence != null) {
                        dictationalSentence.value = newSentence
                        selectedSentence()?.dictation = newSentence
                    }
                }
            }
            else -> {
                super.onEvent(event)
            }
        }
    }

    private suspend fun load(articleId: String) {
        // observeForever and LiveData.value setters require the main thread.
        withContext(Dispatchers.Main) {
            // Loading again (the screen composed anew) first detaches what the last load observed.
            digest?.removeObserver(digestObserver)
            bookmarkedList?.removeObserver(bookmarkedListObserver)
            digest = articleDigestDao.getLiveDigest(articleId).apply {
                observeForever(digestObserver)
            }

            bookmarkedList = bookmarkedSentenceDao.getLiveBookmarkedListByArticle(articleId).apply {
                observeForever(bookmarkedListObserver)
            }

            // With no selection yet, loading stops after the observers are attached.
            val index = selectedIndex.value ?: return@withContext
            jumpTo(index)

            // The material is usually still null here because the digest observer finishes
            // asynchronously; in that case the selection is handled later by the digest observer.
            val sentence = selectedSentence()
            if (sentence != null) {
                sentence.dictation.setCompleteCallback { sentenceIndex ->
                    levelUpCompletion(sentence.id, sentenceIndex)
                }

                dictationalSentence.value = sentence.dictation
            }
        }
    }

    private fun selectedSentence(): LearningSentence? {
        val index = selectedIndex.value
        // An index of -1 means no selection, and a missing material also yields null.
        if (index != null && index > -1) {
            val learningMaterial = learningMaterial.value
            if (learningMaterial != null) {
                return learningMaterial.sentences[index]
            }
        }

        return null
    }

    /**
     * Called by a DictationalSentence when it is completed; the analytics event is skipped if no
     * material is loaded.
     */
    private val levelUpCompletion: (sentenceId: String, sentenceIndex: Int) -> Unit = {sentenceId, sentenceIndex ->
        soundEffect.play()

        learningMaterial.value?.let {
            analytics.onEvent(VoaplayerEvent.OnDictationCompleted(it.articleId, sentenceId, sentenceIndex))
        }
    }
}
