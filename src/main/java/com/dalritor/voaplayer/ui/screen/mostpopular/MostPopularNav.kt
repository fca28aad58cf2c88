/*
 * Registers the Most Popular destination in a navigation graph and connects its Hilt view model to
 * the shared home scaffold. On each composition, the view model is given the current exit handler
 * and nav controller, and its LiveData streams are read as Compose state. User actions from the
 * scaffold and from the article list are passed to the view model as VoaplayerEvent values. Moving
 * to another bottom-menu item removes this destination from the back stack.
 */
package com.dalritor.voaplayer.ui.screen.mostpopular

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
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
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem
import com.dalritor.voaplayer.ui.scaffold.RefreshHomeScaffold
import com.dalritor.voaplayer.ui.screen.Screen

@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.mostPopularComposable(navController: NavController) {
    composable(Screen.MostPopular.route) {
        // The view model is scoped to this destination's back-stack entry, so it is discarded once
        // the route is popped by bottom-menu navigation.
        val viewModel: MostPopularViewModel = hiltViewModel()

        // The screen-view event and the snackbar reset run once per visit, not on each
        // recomposition of this destination.
        LaunchedEffect(Unit) {
            viewModel.onEvent(VoaplayerEvent.OnScreenView(Screen.MostPopular.route))
            viewModel.snackbarMessage.postValue(SnackbarMessage.Nothing)
        }
        // This assignment runs on every recomposition, so the view model always holds the exit
        // handler provided at this point of the tree.
        viewModel.apply {
            exitHandler = LocalExitHandler.current
            this.navController = navController
        }

        // Each initial value covers the time before its LiveData first emits; requireConfirm has
        // no initial value, so it starts as null.
        val unlockPremiumFeature = viewModel.unlockPremiumFeature.observeAsState(PremiumFeature.Default)
        val downloadingList = viewModel.downloadingArticles.observeAsState(emptyList())
        val snackbarMessage = viewModel.snackbarMessage.observeAsState(SnackbarMessage.Nothing)
        val requireConfirm = viewModel.requireConfirm.observeAsState()

        RefreshHomeScaffold(
            selectedMenuItem = NavBottomMenuItem.MostPopularMenuItem,
            onNavigate = {
                navController.navigate(it.route) {
                    // Popping this route inclusively, together with single-top launch, means
                    // switching tabs replaces Most Popular instead of growing the back stack.
                    popUpTo(Screen.MostPopular.route) { inclusive = true }
                    launchSingleTop = true
                }
            },
            snackbarMessage = snackbarMessage.value,
            requireConfirm = requireConfirm.value,
            onRequireConfirmed = { (_, confirmed) -> viewModel.onEvent(VoaplayerEvent.OnExit(confirmed)) },
            unlockPremiumFeature = unlockPremiumFeature.value,
            onPremiumFeatureConfirmed = {
                viewModel.onEvent(VoaplayerEvent.OnPremiumFeatureConfirmed(it))
            },
            onRefresh = { viewModel.onEvent(VoaplayerEvent.OnRefresh) },
            isRefreshing = viewModel.isRefreshing,
            onExposedDrawerMenu = { viewModel.onEvent(VoaplayerEvent.OnExposedHomeMenu) },
        ) {
            // The observed list is copied into a new mutable list, so code reading
            // LocalDownloadingList cannot change the LiveData's own value.
            CompositionLocalProvider(LocalDownloadingList provides downloadingList.value.toMutableList()) {
                MostPopular(
                    modifier = Modifier.padding(bottom = 56.dp),
                    articleDigests = viewModel.articleDigests,
                    nativeAd = viewModel.adEndOfUpdates.nativeAd
                ) {
                    // Each event from the list is handed to the view model unchanged.
                    viewModel.onEvent(it)
                }
            }
        }
    }
}
