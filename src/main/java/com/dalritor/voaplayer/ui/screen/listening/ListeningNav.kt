package com.dalritor.voaplayer.ui.screen.listening

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import com.dalritor.voaplayer.ui.scaffold.LearningScaffold
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.utils.withParameter

@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.listeningComposable(
    navController: NavController
) {
    // jumpTo is kept as text, as OnSelectArticle sends it; a missing or unfilled value reads as -1.
    composable(
        Screen.Listening.route,
        arguments = listOf(
            navArgument("articleId") { type = NavType.StringType },
            navArgument("jumpTo") { type = NavType.StringType; defaultValue = "-1" },
        )
    ) { backStackEntry ->
        val articleId = backStackEntry.arguments?.getString("articleId") ?: ""
        val jumpTo = backStackEntry.arguments?.getString("jumpTo")?.toIntOrNull() ?: -1
        val vm = hiltViewModel<ListeningViewModel>()
        // These run on every recomposition, as on the home screens.
        vm.onEvent(VoaplayerEvent.OnScreenView(Screen.Listening.route))
        vm.snackbarMessage.postValue(SnackbarMessage.Nothing)
        vm.navController = navController
        // jumpTo seeds the selection only while nothing is selected, so a later recomposition does
        // not undo the user's choice. OnLoad then scrolls to it.
        if (vm.selectedIndex.value == -1) vm.selectedIndex.value = jumpTo
        val snackbarMessage by vm.snackbarMessage.observeAsState(SnackbarMessage.Nothing)
        val unlockPremiumFeature by vm.unlockPremiumFeature.observeAsState(PremiumFeature.Default)
        val isPlaylistPlaying by vm.isPlaylistPlaying.observeAsState(false)
        val repeatPlayingState = vm.repeatPlaying.observeAsState(false)
        val playbackSpeedState = vm.playbackSpeed.observeAsState(1.0f)
        // The drawer starts open until the learning menu has been exposed once.
        val drawerState =
            if (vm.preferences.exposedLearningByMenu) BottomDrawerValue.Closed else BottomDrawerValue.Open

        LearningScaffold(
            floatingActionButton = {
                FloatingActionButton(onClick = { vm.onEvent(VoaplayerEvent.OnTogglePlayStop) }) {
                    Icon(
                        painter = painterResource(if (isPlaylistPlaying) R.drawable.bookmarked_stop else R.drawable.bookmarked_play),
                        contentDescription = if (isPlaylistPlaying) "Stop" else "Play"
                    )
                }
            },
            selectedMenuItem = NavBottomMenuItem.ListeningMenuItem,
            onNavigate = { menuItem ->
                // Another learning mode of the same article replaces this one in the back stack.
                navController.navigate(menuItem.route.withParameter("articleId", articleId)) {
                    popUpTo(Screen.Listening.route) { inclusive = true }
                    launchSingleTop = true
                }
            },
            initDrawerState = drawerState,
            snackbarMessage = snackbarMessage,
            unlockPremiumFeature = unlockPremiumFeature,
            onPremiumFeatureConfirmed = { vm.onEvent(VoaplayerEvent.OnPremiumFeatureConfirmed(it)) },
            onExposedDrawerMenu = { vm.onEvent(VoaplayerEvent.OnExposedLearningByMenu) },
            controller = ListeningControls(repeatPlayingState, playbackSpeedState, vm),
            content = ListeningContent(articleId, vm),
        )
    }
}
