/*
 * Suspends in detectTapGestures for the life of the pointer-input scope. It writes straight into
 * the shared MutableState, so expansion toggles without any callback.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// Each tap flips the expanded state.
internal suspend fun PointerInputScope.detectExpandTap(expandedState: MutableState<Boolean>) {
    detectTapGestures(
        onTap = {
            expandedState.value = !expandedState.value
        }
    )
}
