package com.dalritor.voaplayer.ui.screen.vocabulary

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import com.dalritor.voaplayer.ui.scaffold.LearningScaffold
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.utils.withParameter

@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.vocabularyComposable(
    navController: NavController
) {
    composable(
        Screen.Vocabulary.route,
        arguments = listOf(navArgument("articleId") { type = NavType.StringType })
    ) { backStackEntry ->
        val articleId = backStackEntry.arguments?.getString("articleId") ?: ""
        val vm = hiltViewModel<VocabularyViewModel>()
        // These run on every recomposition, as on the home screens.
        vm.onEvent(VoaplayerEvent.OnScreenView(Screen.Vocabulary.route))
        vm.snackbarMessage.postValue(SnackbarMessage.Nothing)
        vm.navController = navController
        val snackbarMessage by vm.snackbarMessage.observeAsState(SnackbarMessage.Nothing)
        val unlockPremiumFeature by vm.unlockPremiumFeature.observeAsState(PremiumFeature.Default)
        // The drawer starts open until the learning menu has been exposed once.
        val drawerState =
            if (vm.preferences.exposedLearningByMenu) BottomDrawerValue.Closed else BottomDrawerValue.Open

        LearningScaffold(
            floatingActionButton = {
                // The hint puts the next letter of the selected word in place.
                FloatingActionButton(onClick = { vm.onEvent(VoaplayerEvent.OnVocabularySpellHint) }) {
                    VocabularyNavIcon()
                }
            },
            selectedMenuItem = NavBottomMenuItem.VocabularyMenuItem,
            onNavigate = { menuItem ->
                // Another learning mode of the same article replaces this one in the back stack.
                navController.navigate(menuItem.route.withParameter("articleId", articleId)) {
                    popUpTo(Screen.Vocabulary.route) { inclusive = true }
                    launchSingleTop = true
                }
            },
            initDrawerState = drawerState,
            snackbarMessage = snackbarMessage,
            unlockPremiumFeature = unlockPremiumFeature,
            onPremiumFeatureConfirmed = { vm.onEvent(VoaplayerEvent.OnPremiumFeatureConfirmed(it)) },
            onExposedDrawerMenu = { vm.onEvent(VoaplayerEvent.OnExposedLearningByMenu) },
        ) {
            Vocabulary(
                modifier = Modifier.padding(bottom = 56.dp),
                articleId = articleId,
                material = vm.learningMaterial,
                spellingWord = vm.spellingWord,
                selectedIndex = vm.selectedIndex,
                nativeAd = vm.adEndOfStory.nativeAd,
                onEvent = vm::onEvent,
            )
        }
    }
}
