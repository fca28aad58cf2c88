/*
 * Holds the vocabulary spelling screen's state and handles its events. An OnLoad event observes
 * the article's digest from the database, and each digest it emits is built into vocabulary
 * material on the IO dispatcher and posted to learningMaterial. selectedIndex picks a word from
 * that material. The word's spell object is published through spellingWord with a completion
 * callback that plays a sound, speaks the word and logs an analytics event. Spell and hint events
 * advance the selected spell and republish it. The digest observer is attached with
 * observeForever, so it is detached on reload and in onCleared.
 */
package com.dalritor.voaplayer.ui.screen.vocabulary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.data.learning.LearningWord
import com.dalritor.voaplayer.data.learning.VocabularyMaterial
import com.dalritor.voaplayer.data.learning.getVocabularyMaterial
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.shuffled.WordSpell
import com.dalritor.voaplayer.ui.base.BaseViewModel
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.words.toSpeech
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class VocabularyViewModel
@Inject
constructor(common: VoaplayerCommon) : BaseViewModel(common) {
    // The digest observer posts this from the IO dispatcher, so a main-thread read may not yet see
    // the latest material.
    val learningMaterial = MutableLiveData<VocabularyMaterial>()
    val spellingWord = MutableLiveData<WordSpell>(WordSpell())
    // Starts at 0, so the first word is selected on opening. A negative value yields no selected
    // word.
    var selectedIndex = MutableLiveData<Int>(0)
    private var digest: LiveData<ArticleDigest?>? = null

    init {
        preferences.learningBy = Screen.Vocabulary.route
        adEndOfStory.load()
    }

    // Rebuilds the vocabulary material off the main thread whenever the article digest changes.
    private val digestObserver = Observer<ArticleDigest?> { newDigest ->
        viewModelScope.launch(Dispatchers.IO) {
            // A null digest ends the coroutine without posting, so the previous material stays in
            // place.
            val vocabularyMaterial = packageAgent.getVocabularyMaterial(newDigest ?: return@launch, lookUp)
            learningMaterial.postValue(vocabularyMaterial)
            // The word selected before this material arrived (the first, on opening) gets its spell.
            selectedIndex.value?.let { vocabularyMaterial.words.getOrNull(it) }?.spell?.run {
                completeCallback = spellCompletionHandler
                spellingWord.postValue(this)
            }
        }
    }

    // The observer reads this when it runs, not when it is built. It is only attached in load,
    // after construction, so this is always initialized by then.
    private val spellCompletionHandler: (word: String) -> Unit = { word ->
        soundEffect.play()
        speakText(listOf(word))

        learningMaterial.value?.let { vocabularyMaterial ->
            analytics.onEvent(
                VoaplayerEvent.OnVocabularySpellCompleted(
                    vocabularyMaterial.articleId,
                    word,
                ),
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // observeForever is not tied to a lifecycle, so without this removal the digest would keep
        // a cleared view model alive and rebuilding material.
        digest?.removeObserver(digestObserver)
        adEndOfStory.clear()
    }

    private suspend fun load(articleId: String) {
        // Observers must be added and removed on the main thread, hence the switch.
        withContext(Dispatchers.Main) {
            // Loading again (the screen composed anew) first detaches what the last load observed.
            digest?.removeObserver(digestObserver)
            digest = articleDigestDao.getLiveDigest(articleId)
            digest?.observeForever(digestObserver)

            // The observer posts material asynchronously, so it may be absent here. In that case
            // the observer wires the spell once the material is built.
            selectedIndex.value?.let {
                selectedVocabulary()?.spell?.run {
                    completeCallback = spellCompletionHandler
                    spellingWord.value = this
                }
            }
        }
    }

    // Returns null for a null or negative index, an index past the words, or before material loads.
    private fun selectedVocabulary(): LearningWord? =
        selectedIndex.value?.let {
            if (it > -1)
                learningMaterial.value?.words?.getOrNull(it)
            else
                null
        }

    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            is VoaplayerEvent.OnLoad -> {
                viewModelScope.launch { load(event.articleId) }
            }

            is VoaplayerEvent.OnClose -> {
                navController.navigateUp()
            }

            is VoaplayerEvent.OnVocabularySelect -> {
                // The index is stored even if no word matches yet, so the digest observer can read
                // it once material arrives.
                selectedIndex.value = event.index

                selectedVocabulary()?.let { word ->
                    word.spell.let {
                        it.completeCallback = spellCompletionHandler
                        // Unlike the spell and hint events, this uses postValue, so observers see
                        // the new spell on a later main-thread pass.
                        spellingWord.postValue(it)
                    }
                    // withLemma is true only once this word's spell is completed.
                    speakText(word.meaning.toSpeech(withLemma = word.spell.isCompleted))
                }
            }

            is VoaplayerEvent.OnVocabularySpell -> {
                selectedVocabulary()?.let { word ->
                    word.spell.tryMatch(spell = event.spell)?.let { spell ->
                        spellingWord.value = spell
                    }
                }
            }

            is VoaplayerEvent.OnVocabularySpellHint -> {
                selectedVocabulary()?.let { word ->
                    word.spell.moveNext()?.let { spell ->
                        spellingWord.value = spell
                    }
                }
            }

            else -> super.onEvent(event)
        }
    }
}
