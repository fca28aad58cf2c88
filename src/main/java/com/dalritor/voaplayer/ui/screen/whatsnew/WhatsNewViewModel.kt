/*
 * Backs the What's New screen: it exposes the stored article digest list as LiveData. A refresh
 * event shows the spinner, asks the repository to refresh, hides the spinner and scrolls back to
 * the top. Creating the view model records this screen as the start destination and loads an ad,
 * which is cleared in onCleared.
 */
package com.dalritor.voaplayer.ui.screen.whatsnew

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.repository.ArticleDigestRepository
import com.dalritor.voaplayer.ui.base.SwipeRefreshViewModel
import com.dalritor.voaplayer.ui.screen.Screen
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class WhatsNewViewModel @Inject constructor(
    common: VoaplayerCommon,
    private val articleDigestRepository: ArticleDigestRepository
) : SwipeRefreshViewModel(common) {

    val articleDigests: LiveData<List<ArticleDigest>> = articleDigestDao.getLiveDigestList()

    init {
        preferences.startDestination = Screen.WhatsNew.route
        adEndOfUpdates.load()
    }

    private fun refresh() {
        viewModelScope.launch {
            isRefreshingState.emit(true)
            // Keeps the refreshing indicator visible for one second before the repository refresh
            // begins.
            delay(1000)
            articleDigestRepository.refresh()
            isRefreshingState.emit(false)
            scrollTo(0)
        }
    }

    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            VoaplayerEvent.OnRefresh -> refresh()
            else -> super.onEvent(event)
        }
    }

    override fun onCleared() {
        super.onCleared()
        adEndOfUpdates.clear()
    }
}
