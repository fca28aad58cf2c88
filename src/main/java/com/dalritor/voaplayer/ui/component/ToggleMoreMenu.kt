/*
 * Flips the shared more-menu flag on each call, so two calls in a row leave it as it was;
 * CloseMoreMenu, by contrast, only ever collapses it.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.runtime.MutableState

internal class ToggleMoreMenu(private val expandedMoreMenu: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expandedMoreMenu.value = !expandedMoreMenu.value
    }
}
