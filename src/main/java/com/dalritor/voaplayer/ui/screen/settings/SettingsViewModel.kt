/*
 * Exposes to the settings screen the app version string and the application id as fixed values,
 * plus the stored app state observed as LiveData through appStateDao.
 */
package com.dalritor.voaplayer.ui.screen.settings

import androidx.lifecycle.LiveData

import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.database.models.AppState
import com.dalritor.voaplayer.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
    common: VoaplayerCommon
) : BaseViewModel(common) {

    val version: String = "1.1.76"
    val applicationId: String = "com.dalritor.voaplayer"
    val appState: LiveData<AppState> = appStateDao.getLiveAppState()
}
