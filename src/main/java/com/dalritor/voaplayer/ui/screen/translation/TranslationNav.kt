/*
 * Registers the Translation route, which shows one piece of content from TranslationViewModel
 * inside TranslationScaffold. The screen view is logged once per entry. navController and
 * contentId are reassigned on each composition, before Translation reads model.content.
 */
package com.dalritor.voaplayer.ui.screen.translation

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
fun NavGraphBuilder.translationComposable(navController: NavController) {
    composable(Screen.Translation.route) { backStackEntry ->
        val model = hiltViewModel<TranslationViewModel>()
        // Keyed on Unit, the effect runs once while this destination stays in composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { model.onEvent(VoaplayerEvent.OnScreenView(Screen.Translation.route)) }
        // A route without contentId gives the model an empty id rather than null.
        model.navController = navController
        // Only the id travels in the route; the text itself waits in the object container.
        model.contentId = backStackEntry.arguments?.getString("contentId") ?: ""

        TranslationScaffold {
            Translation(
                content = model.content,
                onEvent = model::onEvent
            )
        }
    }
}
