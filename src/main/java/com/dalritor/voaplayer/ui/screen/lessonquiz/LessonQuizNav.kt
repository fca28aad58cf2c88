/*
 * Registers the lesson quiz screen in the navigation graph. It creates a LessonQuizViewModel for
 * the entry, reports a screen view once, hands over the nav controller, and shows LessonQuiz
 * inside TranslationScaffold with the quiz id taken from the route.
 */
package com.dalritor.voaplayer.ui.screen.lessonquiz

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
fun NavGraphBuilder.lessonQuizComposable(navController: NavController) {
    // Only the route is given here, with no argument list, and a missing quizId reads as an empty
    // string.
    composable(Screen.LessonQuiz.route) { backStackEntry ->
        val model = hiltViewModel<LessonQuizViewModel>()
        // The screen view is sent once per entry into composition, not on recomposition.
        LaunchedEffect(Unit) { model.onEvent(VoaplayerEvent.OnScreenView(Screen.LessonQuiz.route)) }
        model.navController = navController
        // The quiz id comes from the route, as put there by Let's Learn.
        val quizId = backStackEntry.arguments?.getString("quizId") ?: ""

        TranslationScaffold {
            // The quiz reads the preparation result, the current question and the end-of-quiz ad
            // from the ViewModel, and sends user actions back through onEvent.
            LessonQuiz(
                quizId = quizId,
                prepareResult = model.prepareResult,
                currentQuestion = model.currentQuestion,
                nativeAd = model.adEndOfQuiz.nativeAd,
                onEvent = model::onEvent
            )
        }
    }
}
