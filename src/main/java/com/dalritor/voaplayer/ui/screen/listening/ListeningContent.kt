/*
 * Builds the listening screen's body as a composable lambda. It passes the ListeningViewModel's
 * state holders into Listening and sends every event from Listening back through
 * viewModel.onEvent.
 */
package com.dalritor.voaplayer.ui.screen.listening

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The view model's properties are read inside the returned lambda, so the caller decides when and
 * where they are composed; the 56 dp bottom padding leaves that much space free under the content.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
internal fun ListeningContent(
    articleId: String,
    viewModel: ListeningViewModel
): @Composable () -> Unit = {
    Listening(
        Modifier.padding(bottom = 56.dp),
        articleId,
        viewModel.learningMaterial,
        viewModel.bookmarkedSentences,
        viewModel.selectedIndex,
        viewModel.forceScrollTo,
        viewModel.adEndOfStory.nativeAd,
    ) { viewModel.onEvent(it) }
}
