/*
 * Runs the listening screen. A load event observes an article's digest and bookmarked sentences
 * from the database. Each digest becomes listening material and an audio playlist with one item
 * per sentence. Material and bookmarks reach the UI through two LiveData fields set on the main
 * thread, while the playlist is built on the IO dispatcher. Observers are attached with
 * observeForever, so onCleared removes them. Events other than load, close and translate pass to
 * the base player view model.
 */
package com.dalritor.voaplayer.ui.screen.listening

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
import com.dalritor.voaplayer.ui.base.AudioPlayerViewModel
import com.dalritor.voaplayer.ui.base.data.AudioPlaylistItem
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.utils.withParameter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ListeningViewModel @Inject constructor(
    common: VoaplayerCommon
) : AudioPlayerViewModel(common) {

    val learningMaterial = MutableLiveData<ListeningMaterial>()
    val bookmarkedSentences = MutableLiveData<List<BookmarkedSentence>>()

    private var digest: LiveData<ArticleDigest?>? = null
    private var bookmarkedList: LiveData<List<BookmarkedSentence>>? = null

    /**
     * A null digest is ignored, so the material and playlist keep their last values.
     */
    private val digestObserver = Observer<ArticleDigest?> { onDigest(it ?: return@Observer) }
    private val bookmarkedListObserver = Observer<List<BookmarkedSentence>> { onBookmarkedList(it) }

    init {
        preferences.learningBy = Screen.Listening.route
        adEndOfStory.load()
    }

    private fun onDigest(newDigest: ArticleDigest) {
        // Each sentence needs its audio file looked up, so this runs on IO. The LiveData value is
        // set back on Main, where setValue must be called.
        viewModelScope.launch(Dispatchers.IO) {
            val material = packageAgent.getListeningMaterial(newDigest)
            val newPlayList = material.sentences.map {
                AudioPlaylistItem(it.id, packageAgent.getLearningAudioFile(material.articleId, it.id))
            }
            // The playlist is assigned before the material is published, so anyone seeing the new
            // material finds a matching playlist. Item ids are the sentence ids.
            playlist = newPlayList
            withContext(Dispatchers.Main) { learningMaterial.value = material }
        }
    }

    private fun onBookmarkedList(newList: List<BookmarkedSentence>) {
        viewModelScope.launch(Dispatchers.Main) {
            bookmarkedSentences.value = newList
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Observers added with observeForever are not tied to a lifecycle and would keep receiving
        // updates after the view model is gone.
        digest?.removeObserver(digestObserver)
        bookmarkedList?.removeObserver(bookmarkedListObserver)
        adEndOfStory.clear()
    }

    private suspend fun load(articleId: String) {
        withContext(Dispatchers.Main) {
            // Loading again (the screen composed anew) first detaches what the last load observed.
            digest?.removeObserver(digestObserver)
            bookmarkedList?.removeObserver(bookmarkedListObserver)
            digest = articleDigestDao.getLiveDigest(articleId)
            digest?.observeForever(digestObserver)

            bookmarkedList = bookmarkedSentenceDao.getLiveBookmarkedListByArticle(articleId)
            bookmarkedList?.observeForever(bookmarkedListObserver)

            // Moves the player back to the sentence that was selected, if one was.
            selectedIndex.value?.apply {jumpTo(this)}
        }
    }

    override fun onEvent(event: VoaplayerEvent) {
        if (event is VoaplayerEvent.OnLoad) {
            viewModelScope.launch {
                // Only an OnLoad that arrives while no digest is held starts a load. Later OnLoad
                // events do nothing once load has set digest.
                if (digest == null) load(event.articleId)
            }
        } else if (event is VoaplayerEvent.OnClose) {
            navController.navigateUp()
        } else if (event is VoaplayerEvent.OnTranslateCurrentSentence) {
            analytics.onEvent(event)
            // Needs a selected index inside the sentence list. For example, index 5 with 3
            // sentences gets null from getOrNull, so nothing happens.
            selectedIndex.value?.let {
                learningMaterial.value?.sentences?.getOrNull(it)?.let { sentence ->
                    stop()
                    // The text is stored in objectContainer, and only the returned id travels in
                    // the route.
                    val contentId = objectContainer.put(sentence.text)
                    navController.navigate(Screen.Translation.route.withParameter("contentId", contentId))
                }
            }
        } else {
            super.onEvent(event)
        }
    }
}
