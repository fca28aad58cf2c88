/*
 * Registers the starred screen in the navigation graph and connects its view model to the shared
 * home scaffold. On each composition the view model is given the current exit handler and nav
 * controller. Its LiveData streams are observed as Compose state and feed the scaffold's snackbar,
 * exit-confirmation and premium-feature prompts. The scaffold callbacks and the Starred content
 * all report back through model.onEvent, so user actions end up in the view model.
 */
package com.dalritor.voaplayer.ui.screen.starred

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.ui.main.LocalDownloadingList
import com.dalritor.voaplayer.ui.main.LocalExitHandler
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import com.dalritor.voaplayer.ui.scaffold.HomeScaffold
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem
import com.dalritor.voaplayer.ui.screen.Screen

@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.starredComposable(navController: NavController) {
    // hiltViewModel scopes the model to this back stack entry, so it lives until the entry is
    // popped and is then cleared.
    composable(Screen.Starred.route) {
        val model = hiltViewModel<StarredViewModel>()
        // Once per visit. Reset first: the LiveData keeps its last value across visits, so an
        // earlier message would otherwise show again. postValue applies it later, on the main thread.
        LaunchedEffect(Unit) {
            model.onEvent(VoaplayerEvent.OnScreenView(Screen.Starred.route))
            model.snackbarMessage.postValue(SnackbarMessage.Nothing)
        }
        // These assignments run on every recomposition, not once, so the model always holds the
        // current handler and controller.
        model.exitHandler = LocalExitHandler.current
        model.navController = navController

        // observeAsState needs a starting value until the LiveData first emits; requireConfirm is
        // given none, so exitTrigger starts as null.
        val premiumFeature by model.unlockPremiumFeature.observeAsState(PremiumFeature.Default)
        val downloadingArticleList by model.downloadingArticles.observeAsState(listOf())
        val snackMessage by model.snackbarMessage.observeAsState(SnackbarMessage.Nothing)
        val exitTrigger by model.requireConfirm.observeAsState()
        HomeScaffold(
            selectedMenuItem = NavBottomMenuItem.StarredMenuItem,
            onNavigate = { navBottomMenuItem ->
                // Replace the starred screen in the back stack with the chosen destination
                navController.navigate(navBottomMenuItem.route) {
                    popUpTo(Screen.Starred.route) {
                        inclusive = true
                    }
                    // Prevents a second copy of the destination when it is already on top of the
                    // back stack.
                    launchSingleTop = true
                }
            },
            content = {
                CompositionLocalProvider(
                    LocalDownloadingList provides downloadingArticleList.toMutableList(),
                ) {
                    // articleDigests is passed as LiveData, not as a list, so Starred does its own
                    // observing of the starred articles.
                    Starred(
                        modifier = Modifier.padding(bottom = 56.dp),
                        articleDigests = model.articleDigests,
                        nativeAd = model.adEndOfSelections.nativeAd,
                        onEvent = model::onEvent,
                    )
                }
            },
            snackbarMessage = snackMessage,
            requireConfirm = exitTrigger,
            onRequireConfirmed = {
                model.onEvent(VoaplayerEvent.OnExit(it.second))
            },
            unlockPremiumFeature = premiumFeature,
            onPremiumFeatureConfirmed = {
                model.onEvent(VoaplayerEvent.OnPremiumFeatureConfirmed(it))
            },
            onExposedDrawerMenu = {
                model.onEvent(VoaplayerEvent.OnExposedHomeMenu)
            },
        )
    }
}
