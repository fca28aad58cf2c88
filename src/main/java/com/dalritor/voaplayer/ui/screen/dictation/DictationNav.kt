package com.dalritor.voaplayer.ui.screen.dictation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.ui.component.SpeedController
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import com.dalritor.voaplayer.ui.scaffold.LearningScaffold
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.utils.withParameter

@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.dictationComposable(
    navController: NavController
) {
    // jumpTo is kept as text, as OnSelectArticle sends it; a missing or unfilled value reads as -1.
    composable(
        Screen.Dictation.route,
        arguments = listOf(
            navArgument("articleId") { type = NavType.StringType },
            navArgument("jumpTo") { type = NavType.StringType; defaultValue = "-1" },
        )
    ) { backStackEntry ->
        val articleId = backStackEntry.arguments?.getString("articleId") ?: ""
        val jumpTo = backStackEntry.arguments?.getString("jumpTo")?.toIntOrNull() ?: -1
        val vm = hiltViewModel<DictationViewModel>()
        // These run on every recomposition, as on the home screens.
        vm.onEvent(VoaplayerEvent.OnScreenView(Screen.Dictation.route))
        vm.snackbarMessage.postValue(SnackbarMessage.Nothing)
        vm.navController = navController
        // jumpTo seeds the selection only while nothing is selected, so a later recomposition does
        // not undo the user's choice. OnLoad then scrolls to it.
        if (vm.selectedIndex.value == -1) vm.selectedIndex.value = jumpTo
        val snackbarMessage by vm.snackbarMessage.observeAsState(SnackbarMessage.Nothing)
        val unlockPremiumFeature by vm.unlockPremiumFeature.observeAsState(PremiumFeature.Default)
        val playbackSpeed by vm.playbackSpeed.observeAsState(1.0f)
        // The drawer starts open until the learning menu has been exposed once.
        val drawerState =
            if (vm.preferences.exposedLearningByMenu) BottomDrawerValue.Closed else BottomDrawerValue.Open

        LearningScaffold(
            floatingActionButton = {
                // The hint fills the next blank of the selected sentence.
                FloatingActionButton(onClick = { vm.onEvent(VoaplayerEvent.OnDictationHint) }) {
                    Icon(painter = painterResource(R.drawable.auto_fix), contentDescription = "Auto selection")
                }
            },
            selectedMenuItem = NavBottomMenuItem.DictationMenuItem,
            onNavigate = { menuItem ->
                // Another learning mode of the same article replaces this one in the back stack.
                navController.navigate(menuItem.route.withParameter("articleId", articleId)) {
                    popUpTo(Screen.Dictation.route) { inclusive = true }
                    launchSingleTop = true
                }
            },
            initDrawerState = drawerState,
            snackbarMessage = snackbarMessage,
            unlockPremiumFeature = unlockPremiumFeature,
            onPremiumFeatureConfirmed = { vm.onEvent(VoaplayerEvent.OnPremiumFeatureConfirmed(it)) },
            onExposedDrawerMenu = { vm.onEvent(VoaplayerEvent.OnExposedLearningByMenu) },
            controller = { visible ->
                if (visible) {
                    SpeedController(Modifier, playbackSpeed) { vm.changePlaybackSpeed(it) }
                }
            },
        ) {
            Dictation(
                modifier = Modifier.padding(bottom = 56.dp),
                articleId = articleId,
                material = vm.learningMaterial,
                bookmarkedSentences = vm.bookmarkedSentences,
                selectedIndex = vm.selectedIndex,
                forceScrollTo = vm.forceScrollTo,
                dictationalSentence = vm.dictationalSentence,
                nativeAd = vm.adEndOfStory.nativeAd,
                onEvent = vm::onEvent,
            )
        }
    }
}
