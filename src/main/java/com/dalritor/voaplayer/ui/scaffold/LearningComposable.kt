/*
 * Registers one learning-mode screen in the navigation graph and wires its ViewModel into
 * LearningScaffold. The function is inline with a reified VM, so each call site gets its own
 * hiltViewModel<VM>() lookup, scoped to the back stack entry. The three crossinline lambdas let
 * each mode supply its own UI around the shared scaffold. On each composition it reads the route
 * arguments, seeds the selection, observes the snackbar and premium state, and sends drawer and
 * premium actions back to the ViewModel as events.
 */
package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.AudioPlayerViewModel
import com.dalritor.voaplayer.ui.base.BaseViewModel
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.utils.withParameter

/**
 * One learning mode of an article, at [screen]'s route, in a LearningScaffold with [selectedMenuItem]
 * picked in its drawer. The mode gives its floating action button, its bottom-bar controls and its
 * content; all three get the mode's ViewModel.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
internal inline fun <reified VM : BaseViewModel> NavGraphBuilder.learningComposable(
    screen: Screen,
    selectedMenuItem: NavBottomMenuItem,
    navController: NavController,
    crossinline floatingActionButton: @Composable (vm: VM, articleId: String) -> Unit,
    crossinline controller: @Composable (vm: VM, visible: Boolean) -> Unit = { _, _ -> },
    crossinline content: @Composable (vm: VM, articleId: String) -> Unit,
) {
    // jumpTo is kept as text, as OnSelectArticle sends it; a missing or unfilled value reads as -1.
    val jumpToArgument = navArgument("jumpTo") { type = NavType.StringType; defaultValue = "-1" }
    // articleId is always declared. jumpTo is declared only for routes whose text contains it, so
    // a route without that placeholder never gets a jumpTo argument.
    composable(
        screen.route,
        arguments = listOf(navArgument("articleId") { type = NavType.StringType }) +
            if (screen.route.contains("jumpTo")) listOf(jumpToArgument) else listOf()
    ) { backStackEntry ->
        val articleId = backStackEntry.arguments?.getString("articleId") ?: ""
        // A value that is not a whole number, for example "abc", also falls back to -1 through
        // toIntOrNull.
        val jumpTo = backStackEntry.arguments?.getString("jumpTo")?.toIntOrNull() ?: -1
        val vm = hiltViewModel<VM>()
        // Once per visit, as on the home screens.
        LaunchedEffect(Unit) {
            vm.onEvent(VoaplayerEvent.OnScreenView(screen.route))
            // Posting Nothing on entry replaces whatever message the ViewModel still holds, so no
            // snackbar is shown at first.
            vm.snackbarMessage.postValue(SnackbarMessage.Nothing)
        }
        // This is reassigned on every recomposition, so the ViewModel always holds the controller
        // passed in most recently.
        vm.navController = navController
        // jumpTo seeds the selection only while nothing is selected, so a later recomposition does
        // not undo the user's choice. OnLoad then scrolls to it.
        if (vm is AudioPlayerViewModel && vm.selectedIndex.value == -1) vm.selectedIndex.value = jumpTo
        // Until the LiveData emits, these defaults apply: no snackbar message and
        // PremiumFeature.Default.
        val snackbarMessage by vm.snackbarMessage.observeAsState(SnackbarMessage.Nothing)
        val unlockPremiumFeature by vm.unlockPremiumFeature.observeAsState(PremiumFeature.Default)
        // The drawer starts open until the learning menu has been exposed once.
        val drawerState =
            if (vm.preferences.exposedLearningByMenu) BottomDrawerValue.Closed else BottomDrawerValue.Open

        // Each slot lambda closes over vm and articleId, so the mode's own code sees the same
        // ViewModel as the scaffold.
        LearningScaffold(
            floatingActionButton = { floatingActionButton(vm, articleId) },
            selectedMenuItem = selectedMenuItem,
            onNavigate = { menuItem ->
                // Another learning mode of the same article replaces this one in the back stack.
                navController.navigate(menuItem.route.withParameter("articleId", articleId)) {
                    // Popping up to this screen's route inclusively removes the current mode
                    // first, so Back leads to whatever was below it rather than to the previous
                    // mode.
                    popUpTo(screen.route) { inclusive = true }
                    // This prevents a second copy of the target mode if it is already on top after
                    // the pop.
                    launchSingleTop = true
                }
            },
            initDrawerState = drawerState,
            snackbarMessage = snackbarMessage,
            unlockPremiumFeature = unlockPremiumFeature,
            onPremiumFeatureConfirmed = { vm.onEvent(VoaplayerEvent.OnPremiumFeatureConfirmed(it)) },
            onExposedDrawerMenu = { vm.onEvent(VoaplayerEvent.OnExposedLearningByMenu) },
            controller = { visible -> controller(vm, visible) },
            content = { content(vm, articleId) },
        )
    }
}
