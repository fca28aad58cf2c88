/*
 * Registers the What's New destination in a navigation graph and connects its view model to a
 * refreshable home scaffold. On entry it reports a screen view and clears any pending snackbar. It
 * hands the view model the exit handler and navigation controller. The view model's LiveData
 * (premium state, downloads, snackbar, confirmation request) is observed as Compose state and
 * passed to the scaffold. User actions from both the scaffold and the screen content flow back as
 * VoaplayerEvent values through vm.onEvent.
 */
package com.dalritor.voaplayer.ui.screen.whatsnew

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomDrawerValue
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
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem
import com.dalritor.voaplayer.ui.scaffold.RefreshHomeScaffold
import com.dalritor.voaplayer.ui.screen.Screen

/**
 * Callers must also opt into the experimental animation and material APIs, since these annotations
 * carry that requirement to every call site.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.whatsNewComposable(
    navController: NavController
) {
    composable(Screen.WhatsNew.route) {
        val vm = hiltViewModel<WhatsNewViewModel>()
        // The composable body runs again on every recomposition, so the assignments below repeat
        // each time; the event and the snackbar reset run once per visit.
        LaunchedEffect(Unit) {
            vm.onEvent(VoaplayerEvent.OnScreenView(Screen.WhatsNew.route))
            // postValue queues the reset instead of setting it at once, so the cleared value lands
            // on a later main-thread pass.
            vm.snackbarMessage.postValue(SnackbarMessage.Nothing)
        }
        vm.exitHandler = LocalExitHandler.current
        vm.navController = navController
        val premiumFeatureValue by vm.unlockPremiumFeature.observeAsState(PremiumFeature.Default)
        val downloadingListValue by vm.downloadingArticles.observeAsState(emptyList())
        val snackbarMessageValue by vm.snackbarMessage.observeAsState(SnackbarMessage.Nothing)
        // Starts as null until the view model posts a confirmation request; the user's answer is
        // sent back as OnExit.
        val confirmValue by vm.requireConfirm.observeAsState(null)
        // When exposedHomeMenu is false the drawer starts open; onExposedDrawerMenu later reports
        // OnExposedHomeMenu to the view model.
        val drawerState = if (vm.preferences.exposedHomeMenu) BottomDrawerValue.Closed else BottomDrawerValue.Open

        RefreshHomeScaffold(
            selectedMenuItem = NavBottomMenuItem.WhatsNewMenuItem,
            onNavigate = { destination ->
                // Replace this screen with the chosen bottom menu destination
                navController.navigate(destination.route) {
                    // Inclusive removes What's New itself from the back stack, so Back from the
                    // new destination does not return here, and single-top avoids a duplicate copy
                    // on top.
                    popUpTo(Screen.WhatsNew.route) { inclusive = true }
                    launchSingleTop = true
                }
            },
            initDrawerState = drawerState,
            snackbarMessage = snackbarMessageValue,
            requireConfirm = confirmValue,
            onRequireConfirmed = { (_, confirmed) -> vm.onEvent(VoaplayerEvent.OnExit(confirmed)) },
            unlockPremiumFeature = premiumFeatureValue,
            onPremiumFeatureConfirmed = { confirmed -> vm.onEvent(VoaplayerEvent.OnPremiumFeatureConfirmed(confirmed)) },
            onRefresh = { vm.onEvent(VoaplayerEvent.OnRefresh) },
            isRefreshing = vm.isRefreshing,
            onExposedDrawerMenu = { vm.onEvent(VoaplayerEvent.OnExposedHomeMenu) },
        ) {
            // toMutableList builds a fresh list copy on every recomposition, so the provided value
            // is separate from the observed one.
            CompositionLocalProvider(LocalDownloadingList provides downloadingListValue.toMutableList()) {
                // Article events go to the same vm.onEvent handler that the scaffold callbacks
                // use.
                WhatsNew(
                    modifier = Modifier.padding(bottom = 56.dp),
                    articleDigests = vm.articleDigests,
                    indexToScroll = vm.indexToScroll,
                    nativeAd = vm.adEndOfUpdates.nativeAd,
                    onEvent = vm::onEvent,
                )
            }
        }

    }
}
