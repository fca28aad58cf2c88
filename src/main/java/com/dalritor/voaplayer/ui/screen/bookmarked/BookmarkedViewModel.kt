/*
 * Mirrors the database's bookmarked sentences into bookmarkedSentences and an audio playlist, and
 * publishes speech dictation results through dictatedSentence. Init starts a forever-observer on
 * the DAO's LiveData, records Bookmarked as the start destination and loads an ad. onCleared
 * undoes the observers and the ad. onEvent handles speech, sentence selection, bookmark toggling
 * and translation here and passes every other event to the base class.
 */
package com.dalritor.voaplayer.ui.screen.bookmarked

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.dalritor.voaplayer.common.VoaplayerCommon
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
class BookmarkedViewModel @Inject constructor(
    common: VoaplayerCommon
): AudioRecorderViewModel(common) {

    @Inject lateinit var sentenceDictation: SpeechDictation

    /**
     * Kept so onCleared can remove the forever-observer, which no lifecycle will remove.
     */
    private var bookmarkedList : LiveData<List<BookmarkedSentence>>? = null
    val bookmarkedSentences = MutableLiveData<List<BookmarkedSentence>>()
    private var dictated: LiveData<SpeechDictationResult>? = null
    var dictatedSentence = MutableLiveData<SpeechDictationResult>()

    /**
     * Each emission replaces both the exposed list and the playlist in the same order, so
     * playlist[i] matches list[i]. For example, ids 7 and 9 become playlist items 7 and 9.
     */
    private val bookmarkedListObserver = Observer<List<BookmarkedSentence>> { list ->
        viewModelScope.launch(Dispatchers.Main) {
            bookmarkedSentences.value = list

            playlist = (
                list.map {
                    AudioPlaylistItem(
                        id = it.id,
                        file = packageAgent.getBookmarkedAudioFile(it.id)
                    )
                }
            )
        }
    }

    private val dictatedObserver = Observer<SpeechDictationResult> {
        viewModelScope.launch(Dispatchers.Main) {
            dictatedSentence.value = it
        }
    }

    init {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                // LiveData only accepts observeForever on the main thread, hence the Main context.
                bookmarkedList = bookmarkedSentenceDao.getLiveBookmarkedList()
                bookmarkedList?.observeForever(bookmarkedListObserver)
            }
        }
        preferences.startDestination = Screen.Bookmarked.route

        adEndOfSelections.load()
    }

    private fun startSpeaking(text: String) {
        // If start returns null, dictated becomes null and nothing is observed. Removing the
        // observer first leaves one registration on the returned LiveData.
        dictated = sentenceDictation.start(text)?.apply {
            removeObserver(dictatedObserver)
            observeForever(dictatedObserver)
        }
    }

    override fun onEvent(event: VoaplayerEvent) {
        if (event is VoaplayerEvent.OnSpeech) {
            analytics.onEvent(event)

            startSpeaking(event.text)
        } else if (event is VoaplayerEvent.OnSelectSentenceId) {
            // Clears the earlier dictation result before the base class changes the selection.
            sentenceDictation.reset()

            super.onEvent(event)
        } else if (event is VoaplayerEvent.OnToggleBookmarked) {
            // Stop playback when the toggled sentence is the one currently selected
            selectedIndex.value?.takeIf {
                // -1 means nothing is selected. With selectedIndex 2 and playlist[2].id equal to
                // the toggled id, playback stops before the toggle is applied.
                it > -1 && playlist[it].id == event.sentenceId
            }?.let {
                super.onEvent(VoaplayerEvent.OnStop)
            }
            super.onEvent(event)
        } else if (event is VoaplayerEvent.OnTranslateSentence) {
            navController.navigate(Screen.Translation.route.withParameter(
                name = "contentId",
                value = objectContainer.put(event.text)
            ))
        } else {
            super.onEvent(event)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without these removals the forever-observers would keep this ViewModel referenced after
        // it is cleared.
        bookmarkedList?.removeObserver(bookmarkedListObserver)
        dictated?.removeObserver(dictatedObserver)

        adEndOfSelections.clear()
    }
}
