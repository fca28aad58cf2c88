/*
 * Registers the lesson screen in the navigation graph. It creates a LessonViewModel for the entry,
 * reports a screen view once, hands over the nav controller, and shows Lesson inside
 * TranslationScaffold with the lesson id taken from the route.
 */
package com.dalritor.voaplayer.ui.screen.lesson

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.scaffold.TranslationScaffold
import com.dalritor.voaplayer.ui.screen.Screen

@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.lessonComposable(navController: NavController) {
    // Only the route is given here, with no argument list, and a missing lessonId reads as an
    // empty string.
    composable(Screen.Lesson.route) { backStackEntry ->
        val model = hiltViewModel<LessonViewModel>()
        // The screen view is sent once per entry into composition, not on recomposition.
        LaunchedEffect(Unit) { model.onEvent(VoaplayerEvent.OnScreenView(Screen.Lesson.route)) }
        model.navController = navController
        // The lesson id comes from the route, as put there by Let's Learn.
        val lessonId = backStackEntry.arguments?.getString("lessonId") ?: ""

        TranslationScaffold {
            // Lesson reads prepareResult directly from the ViewModel and reports user actions back
            // through onEvent.
            Lesson(
                lessonId = lessonId,
                prepareResult = model.prepareResult,
                onEvent = model::onEvent
            )
        }
    }
}
