/*
 * Backs the most-popular list screen. The list is a live query from the digest DAO, so this model
 * never assigns it after a refresh. A refresh event raises the shared refreshing flag, waits, asks
 * the repository to refresh, then lowers the flag. The end-of-updates ad is loaded on creation and
 * cleared with the model.
 */
package com.dalritor.voaplayer.ui.screen.mostpopular

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.repository.MostPopularRepository
import com.dalritor.voaplayer.ui.base.SwipeRefreshViewModel
import com.dalritor.voaplayer.ui.screen.Screen
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class MostPopularViewModel @Inject constructor(
    common: VoaplayerCommon,
    private val mostPopularRepository: MostPopularRepository
) : SwipeRefreshViewModel(common) {

    val articleDigests: LiveData<List<ArticleDigest>> = articleDigestDao.getLiveMostPopularList()

    init {
        preferences.startDestination = Screen.MostPopular.route
        adEndOfUpdates.load()
    }

    private fun refresh() {
        viewModelScope.launch {
            isRefreshingState.emit(true)
            // Holds the refreshing flag true for at least one second before the repository is
            // asked to refresh.
            delay(1000)
            mostPopularRepository.refresh()
            isRefreshingState.emit(false)
        }
    }

    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            is VoaplayerEvent.OnRefresh -> refresh()

            else -> super.onEvent(event)
        }

    }

    override fun onCleared() {
        super.onCleared()
        adEndOfUpdates.clear()
    }

}
