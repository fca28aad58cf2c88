/*
 * Registers the download screen for one article. It reads articleId and an optional learningBy
 * from the route, gives DownloadViewModel the nav controller and a learning mode, and shows
 * Download with the ViewModel's result.
 */
package com.dalritor.voaplayer.ui.screen.download

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.screen.Screen

fun NavGraphBuilder.downloadComposable(
    navController: NavController
) {
    // learningBy defaults to an empty string, which the code below treats the same as a missing
    // value.
    composable(
        Screen.Download.route,
        arguments = listOf(
            navArgument("articleId") { type = NavType.StringType },
            navArgument("learningBy") { type = NavType.StringType; defaultValue = "" },
        )
    ) { backStackEntry ->
        val articleId = backStackEntry.arguments?.getString("articleId") ?: ""
        // The ViewModel is obtained per back stack entry, so each new navigation to this screen
        // gets its own instance.
        val vm = hiltViewModel<DownloadViewModel>()
        // LaunchedEffect(Unit) sends the screen view once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { vm.onEvent(VoaplayerEvent.OnScreenView(Screen.Download.route)) }
        vm.navController = navController
        // The learning mode comes from the route; without one, the last mode used is opened.
        vm.learningBy = backStackEntry.arguments?.getString("learningBy")
            .takeUnless { it.isNullOrEmpty() } ?: vm.preferences.learningBy

        Download(
            modifier = Modifier.fillMaxSize(),
            onEvent = vm::onEvent,
            articleId = articleId,
            downloadResult = vm.downloadResult,
        )
    }
}
