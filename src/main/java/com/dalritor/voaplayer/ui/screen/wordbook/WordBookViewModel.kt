/*
 * Drives the word book screen: it holds the visible word list, the selected word and a match-count
 * label in LiveData, and routes screen events to speech, audio playback and navigation. Every
 * search passes its results through updateWordList, which shuffles or sorts them according to the
 * stored preference. Toggling that preference reorders the list already shown. Initialisation
 * records the start destination, loads an ad and runs an empty search to fill the list.
 */
package com.dalritor.voaplayer.ui.screen.wordbook

import androidx.lifecycle.MutableLiveData
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.SentenceAudioPlayerViewModel
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.utils.withParameter
import com.dalritor.voaplayer.words.WordDefinition
import com.dalritor.voaplayer.words.toSpeech
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WordBookViewModel @Inject constructor(
    common: VoaplayerCommon
) : SentenceAudioPlayerViewModel(common) {

    val wordList = MutableLiveData<List<WordDefinition>>(listOf())
    val selectedWord = MutableLiveData<WordDefinition>()
    val matchedWordCountLabel = MutableLiveData<String>("")
    /**
     * Starts from the saved preference so the toggle shows its current state.
     */
    val shuffleWords = MutableLiveData(preferences.wordBookShuffleWords)

    init {
        preferences.startDestination = Screen.WordBook.route
        adEndOfWordBook.load()
        // preload the word list
        searchWord()
    }

    /**
     * Sorting lowercases each lemma, so the order ignores case. Shuffling gives a new random order
     * on every call, including after each search.
     */
    private fun updateWordList(words: List<WordDefinition>) {
        wordList.postValue(
            if (preferences.wordBookShuffleWords)
                words.shuffled()
            else
                words.sortedBy { it.lemma.lowercase() }
        )
    }

    private fun searchWord(text: String = "") {
        val matchedWords = lookUp.search(text)
        // Example: an empty search returning 1234 words gives "Total 1,234", a query matching 5
        // words gives "Found 5", and no matches gives an empty label. The digit grouping follows
        // the default locale.
        val label = if (matchedWords.isNotEmpty()) {
            "${if (text.isEmpty()) "Total" else "Found"} ${String.format("%,d", matchedWords.size)}"
        } else {
            ""
        }
        updateWordList(matchedWords)
        matchedWordCountLabel.postValue(label)
    }

    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            is VoaplayerEvent.OnSelectWord -> {
                stopAudio()
                selectedWord.postValue(event.word)
                speakText(event.word.toSpeech(true))
            }
            is VoaplayerEvent.OnSearchWord -> {
                selectedWord.postValue(null)
                searchWord(event.text)
            }
            is VoaplayerEvent.OnToggleShuffleWord -> {
                preferences.wordBookShuffleWords = !preferences.wordBookShuffleWords
                shuffleWords.postValue(preferences.wordBookShuffleWords)
                updateWordList(wordList.value.orEmpty())
            }
            is VoaplayerEvent.OnDefinitionWord -> {
                // Joins the selected word's spoken lines, stores them in objectContainer and opens
                // the translation screen with the returned id. With no selection it only shows a
                // message.
                selectedWord.value?.run {
                    stopSpeak()
                    val text = this.toSpeech(true).joinToString("\n")
                    val id = objectContainer.put(text)
                    navController.navigate(
                        Screen.Translation.route.withParameter("contentId", id)
                    )
                } ?: run {
                    showMessage("Please select a word first")
                }
            }
            is VoaplayerEvent.OnPlayAudio -> {
                // Stops text speech before the base class handles playback, so the two don't
                // overlap.
                stopSpeak()
                super.onEvent(event)
            }
            is VoaplayerEvent.OnShowWordDefinition -> {
                stopSpeak()
                stopAudio()
                navController.navigate(
                    Screen.WordDefinition.route.withParameter("lemma", event.lemma)
                )
            }
            else -> super.onEvent(event)
        }
    }

    override fun onCleared() {
        super.onCleared()
        adEndOfWordBook.clear()
    }
}
