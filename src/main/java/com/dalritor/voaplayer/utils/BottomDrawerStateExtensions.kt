/*
 * Gives BottomDrawerState a suspending show() that opens the drawer, so callers need a coroutine.
 */
package com.dalritor.voaplayer.utils

import androidx.compose.material.BottomDrawerState
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.ExperimentalMaterialApi

@ExperimentalMaterialApi
suspend fun BottomDrawerState.show() {
    this.open()
}
