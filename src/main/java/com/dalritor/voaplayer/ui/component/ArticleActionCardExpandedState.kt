/*
 * Supplies a fresh collapsed flag, false, for each article action card that requests one.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ArticleActionCardExpandedState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
