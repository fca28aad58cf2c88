/*
 * Function object that collapses the more menu by writing false into the shared expanded flag,
 * whatever its current value.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.runtime.MutableState

internal class CloseMoreMenu(private val expandedMoreMenu: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expandedMoreMenu.value = false
    }
}
