/*
 * Holds a swipe-refresh flag that only subclasses can set and others read as a StateFlow, plus a
 * one-shot scroll request that an OnScrolledToIndex event clears.
 */
package com.dalritor.voaplayer.ui.base

import androidx.lifecycle.MutableLiveData

import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.event.VoaplayerEvent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

open class SwipeRefreshViewModel(common: VoaplayerCommon) : BaseViewModel(common) {

    protected val isRefreshingState = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean>
        get() = isRefreshingState.asStateFlow()

    /**
     * -1 marks that no scroll is pending; it is both the start value and the reset value.
     */
    val indexToScroll = MutableLiveData(-1)
    fun scrollTo(index: Int = 0) {
        // postValue may be called off the main thread; if several values are posted before it
        // runs, only the last is delivered.
        indexToScroll.postValue(index)
    }

    override fun onEvent(event: VoaplayerEvent) {
        when (event) {
            is VoaplayerEvent.OnScrolledToIndex -> {
                indexToScroll.postValue(-1)
            }

            else -> {
                super.onEvent(event)
            }
        }
    }
}
