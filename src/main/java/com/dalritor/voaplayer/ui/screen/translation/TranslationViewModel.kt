/*
 * Holds the text for the Translation screen. On OnLoadTranslation it looks up contentId in
 * objectContainer and puts the value it finds into content. All other events go to BaseViewModel.
 * contentId has to be set before that event, or the lookup uses an empty id.
 */
package com.dalritor.voaplayer.ui.screen.translation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class TranslationViewModel @Inject constructor(
    common: VoaplayerCommon
) : BaseViewModel(common) {

    var contentId: String = ""
    val content = MutableLiveData<String>()

    private suspend fun load() {
        // LiveData.value may only be set on the main thread.
        withContext(Dispatchers.Main) {
            // If no value is stored under the id, content keeps its previous value.
            objectContainer.get(contentId)?.let {
                content.value = it as String
            }
        }
    }

    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            VoaplayerEvent.OnLoadTranslation -> {
                viewModelScope.launch { load() }
            }
            else -> super.onEvent(event)
        }
    }
}
