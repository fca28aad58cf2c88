/*
 * A class implementing the suspend function type, so one instance can serve as a pointerInput
 * block; invoke just calls detectExpandTap with its state.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Gesture block of the article card's header: each tap flips the shared expanded state.
 */
internal class ArticleActionCardPointerInput(
    private val expandedState: MutableState<Boolean>
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectExpandTap(expandedState)
    }
}
