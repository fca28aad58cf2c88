/*
 * Backs the downloaded-articles screen: it exposes the DAO's downloaded list, stores this route as
 * the start destination and loads an ad that is released when the model is cleared.
 */
package com.dalritor.voaplayer.ui.screen.downloaded

import androidx.lifecycle.LiveData
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.ui.base.BaseViewModel
import com.dalritor.voaplayer.ui.screen.Screen
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DownloadedViewModel @Inject constructor(
    common: VoaplayerCommon
) : BaseViewModel(common) {

    /**
     * Fetched once at construction and shared by every observer of this model.
     */
    val articleDigests: LiveData<List<ArticleDigest>> =
        articleDigestDao.getLiveDownloadedList()

    init {
        preferences.startDestination = Screen.Downloaded.route

        // Load native ad for the end of selections
        adEndOfSelections.load()
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the load in init, so the ad does not outlive this model.
        adEndOfSelections.clear()
    }
}
