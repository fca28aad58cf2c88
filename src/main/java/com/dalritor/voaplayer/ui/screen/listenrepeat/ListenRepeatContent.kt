/*
 * Connects ListenRepeat to a ListenRepeatViewModel. It passes the model's material, bookmarks,
 * selection, scroll target, status and end-of-story native ad as inputs, and it sends every UI
 * event back through the model's onEvent.
 */
package com.dalritor.voaplayer.ui.screen.listenrepeat

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Marking this function with both opt-in annotations carries the experimental requirement to its
 * callers, so they must opt in too.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun ListenRepeatContent(articleId: String, viewModel: ListenRepeatViewModel) {
    ListenRepeat(
        modifier = Modifier.padding(bottom = 56.dp),
        articleId = articleId,
        material = viewModel.learningMaterial,
        bookmarkedSentences = viewModel.bookmarkedSentences,
        selectedIndex = viewModel.selectedIndex,
        forceScrollTo = viewModel.forceScrollTo,
        status = viewModel.listenRepeatStatus,
        nativeAd = viewModel.adEndOfStory.nativeAd,
        onEvent = viewModel::onEvent,
    )
}
