/*
 * Drives the listen-and-repeat screen. An OnLoad event subscribes, with no lifecycle owner, to the
 * article's digest and bookmarked sentences. Each digest emission becomes listening material plus
 * a playlist of per-sentence audio files on the IO dispatcher for the inherited repeater, and is
 * published on the main thread. Close and translate events are handled here; all others go to the
 * base class.
 */
package com.dalritor.voaplayer.ui.screen.listenrepeat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.data.learning.ListeningMaterial
import com.dalritor.voaplayer.data.learning.getListeningMaterial
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.database.models.BookmarkedSentence
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.AudioRepeaterViewModel
import com.dalritor.voaplayer.ui.base.data.AudioPlaylistItem
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.utils.withParameter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ListenRepeatViewModel @Inject constructor(
    common: VoaplayerCommon,
) : AudioRepeaterViewModel(common) {

    val learningMaterial = MutableLiveData<ListeningMaterial>()

    val bookmarkedSentences = MutableLiveData<List<BookmarkedSentence>>()

    private var digest: LiveData<ArticleDigest?>? = null
    private var bookmarkedList: LiveData<List<BookmarkedSentence>>? = null

    /**
     * A null digest ends the coroutine with nothing changed. The playlist is assigned before
     * learningMaterial is posted on Main, so once the material appears the playlist already holds
     * one item per sentence, in sentence order.
     */
    private val digestObserver = Observer<ArticleDigest?> {

        viewModelScope.launch(Dispatchers.IO) {

            val material = packageAgent.getListeningMaterial(it ?: return@launch)

            val sentences = material.sentences

            val playlist = ArrayList<AudioPlaylistItem>(sentences.size)

            sentences.forEach { sentence ->

                playlist.add(
                    AudioPlaylistItem(
                        sentence.id,
                        packageAgent.getLearningAudioFile(material.articleId, sentence.id),
                    )
                )
            }

            this@ListenRepeatViewModel.playlist = playlist

            withContext(Dispatchers.Main) {
                learningMaterial.value = material
            }
        }
    }

    /**
     * Copies each bookmark list into the public LiveData on the main thread.
     */
    private val bookmarkedListObserver = Observer<List<BookmarkedSentence>> {

        viewModelScope.launch(Dispatchers.Main) {

            bookmarkedSentences.value = it
        }
    }

    /**
     * Records this screen's route as the learning mode, starts with repeat playing off and
     * preloads the end-of-story ad.
     */
    init {

        preferences.run {

            learningBy = Screen.ListenRepeat.route
        }

        repeatPlaying.value = false

        adEndOfStory.load()
    }

    /**
     * The forever observers have no lifecycle owner, so without these removals the DAO LiveData
     * would keep holding them and this model.
     */
    override fun onCleared() {
        super.onCleared()

        digest?.removeObserver(digestObserver)

        bookmarkedList?.removeObserver(bookmarkedListObserver)

        adEndOfStory.clear()
    }

    private suspend fun load(articleId: String) {

        // Runs on Main because LiveData.observeForever must be called on the main thread. jumpTo
        // restores the selected sentence only when one is set.
        withContext(Dispatchers.Main) {
            // Loading again (the screen composed anew) first detaches what the last load observed.
            digest?.removeObserver(digestObserver)
            bookmarkedList?.removeObserver(bookmarkedListObserver)

            digest = articleDigestDao.getLiveDigest(articleId)

            digest?.observeForever(digestObserver)

            bookmarkedList = bookmarkedSentenceDao.getLiveBookmarkedListByArticle(articleId)

            bookmarkedList?.observeForever(bookmarkedListObserver)

            jumpTo(selectedIndex.value ?: return@withContext)
        }
    }

    override fun onEvent(event: VoaplayerEvent) {

        when (event) {
            is VoaplayerEvent.OnLoad -> {

                viewModelScope.launch {

                    // Once a load has assigned digest, later OnLoad events do nothing.
                    if (digest == null) load(event.articleId)
                }
            }
            is VoaplayerEvent.OnClose -> {

                navController.navigateUp()
            }
            is VoaplayerEvent.OnTranslateCurrentSentence -> {

                analytics.onEvent(event)

                // getOrNull gives null for an index outside the list, such as index 5 with 5
                // sentences, and then nothing happens.
                val sentence = selectedIndex.value?.run {
                    learningMaterial.value?.sentences?.getOrNull(this)
                }

                sentence?.also { current ->

                    stop()

                    // The text is passed through objectContainer, and only its returned id goes
                    // into the route.
                    val contentId = objectContainer.put(current.text)

                    navController.navigate(
                        Screen.Translation.route.withParameter("contentId", contentId)
                    )
                }
            }
            else -> super.onEvent(event)
        }
    }
}
