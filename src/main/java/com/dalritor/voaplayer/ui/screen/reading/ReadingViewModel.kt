/*
 * Drives the reading screen. An OnLoad event swaps the observed live digest for the given article,
 * and each digest emission is turned into reading material on the IO dispatcher and posted back on
 * the main thread. The selected paragraph index feeds the translation event, which hands that
 * paragraph's text to the translation screen through the object container. The observer is
 * attached with observeForever, so it is removed on each reload and in onCleared.
 */
package com.dalritor.voaplayer.ui.screen.reading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.data.learning.ReadingMaterial
import com.dalritor.voaplayer.data.learning.getReadingMaterial
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.BaseViewModel
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.utils.text.toAnnotatedParagraph
import com.dalritor.voaplayer.utils.withParameter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ReadingViewModel @Inject constructor(common: VoaplayerCommon) : BaseViewModel(common) {

    private var digest: LiveData<ArticleDigest?>? = null

    /**
     * Null digests are skipped, leaving the last material in place.
     */
    private val digestObserver = Observer<ArticleDigest?> { articleDigest ->
        viewModelScope.launch(Dispatchers.IO) {
            //  Compose the learning material
            val material = packageAgent.getReadingMaterial(articleDigest ?: return@launch)

            // Switch to the main thread to set the value on LiveData.
            withContext(Dispatchers.Main) {
                learningMaterial.value = material
            }
        }
    }

    val learningMaterial: MutableLiveData<ReadingMaterial> = MutableLiveData()

    /**
     * -1 marks that no paragraph has been selected.
     */
    var selectedIndex = MutableLiveData<Int>(-1)

    init {
        // Record reading as the learning mode.
        preferences.learningBy = Screen.Reading.route
        adEndOfStory.load()
    }

    override fun onCleared() {
        super.onCleared()
        digest?.removeObserver(digestObserver)

        adEndOfStory.clear()
    }

    /**
     * Runs on Main because LiveData observers may only be added or removed on the main thread.
     */
    private suspend fun load(articleId: String) = withContext(Dispatchers.Main) {
        // Loading again (the screen composed anew) first detaches what the last load observed.
        digest?.removeObserver(digestObserver)
        digest = articleDigestDao.getLiveDigest(articleId)
        digest?.observeForever(digestObserver)
    }

    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            is VoaplayerEvent.OnLoad -> {
                viewModelScope.launch {
                    load(event.articleId)
                }
            }

            is VoaplayerEvent.OnTranslation -> {
                // An unset index of -1 maps to 0, so translating before any selection uses the
                // first paragraph.
                val index = selectedIndex.value!!.let { if (it < 0) 0 else it }
                // Nothing happens until material has arrived.
                learningMaterial.value?.let {
                    val paragraph = it.paragraphs[index].toAnnotatedParagraph().text
                    // The text is stored in the object container, and only the id it returns
                    // travels in the route as the contentId parameter.
                    val route = Screen.Translation.route.withParameter("contentId", objectContainer.put(paragraph))
                    navController.navigate(route)
                }
            }

            is VoaplayerEvent.OnClose -> navController.navigateUp()

            is VoaplayerEvent.OnSelectParagraphIndex -> selectedIndex.value = event.index
            else -> super.onEvent(event)
        }
    }

}
