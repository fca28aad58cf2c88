/*
 * Registers the Reading screen through learningComposable with ReadingViewModel, supplying a
 * translate floating button and, as the trailing content lambda, the Reading composable. The
 * button sends OnTranslation carrying the current article id. Its icon is the single lambda held
 * by ReadingNavLambdas, so the same instance is passed on every recomposition. The content
 * receives the model's learning material, selected index and end-of-story native ad, and routes
 * all user actions back through onEvent.
 */
package com.dalritor.voaplayer.ui.screen.reading

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem
import com.dalritor.voaplayer.ui.scaffold.learningComposable
import com.dalritor.voaplayer.ui.screen.Screen

@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.readingComposable(
    navController: NavController
) {
    // No controller lambda is passed here; the 56dp bottom padding on the content matches the
    // space Settings reserves while its bottom navigation is shown.
    learningComposable<ReadingViewModel>(
        Screen.Reading,
        NavBottomMenuItem.ReadingMenuItem,
        navController,
        floatingActionButton = { vm, articleId ->
            // Translates the selected paragraph, or the first one when none is selected.
            FloatingActionButton(
                onClick = { vm.onEvent(VoaplayerEvent.OnTranslation(articleId)) },
                content = ReadingNavLambdas.translateIcon
            )
        },
    ) { vm, articleId ->
        Reading(
            modifier = Modifier.padding(bottom = 56.dp),
            articleId = articleId,
            material = vm.learningMaterial,
            selectedIndex = vm.selectedIndex,
            nativeAd = vm.adEndOfStory.nativeAd,
            onEvent = vm::onEvent,
        )
    }
}
