/*
 * Supplies the starred screen with the starred article list and ties the end-of-list ad to this
 * view model's lifetime.
 */
package com.dalritor.voaplayer.ui.screen.starred

import androidx.lifecycle.LiveData

import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.ui.base.BaseViewModel
import com.dalritor.voaplayer.ui.screen.Screen

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class StarredViewModel @Inject constructor(
    common: VoaplayerCommon,
) : BaseViewModel(common) {
    val articleDigests: LiveData<List<ArticleDigest>> = articleDigestDao.getLiveStarredList()

    init {
        // Records the starred route as the start destination whenever this screen's model is
        // created.
        preferences.startDestination = Screen.Starred.route
        adEndOfSelections.load()
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the ad loaded in init.
        adEndOfSelections.clear()
    }
}
