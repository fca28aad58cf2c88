package com.dalritor.voaplayer.ui.screen.downloaded

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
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
import com.dalritor.voaplayer.ui.main.LocalExitHandler
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import com.dalritor.voaplayer.ui.scaffold.HomeScaffold
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem
import com.dalritor.voaplayer.ui.screen.Screen

@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.downloadedComposable(
    navController: NavController,
) {
    // This body re-runs on every recomposition, so the assignments below repeat; hiltViewModel
    // returns the same instance while this back stack entry lives.
    composable(route = Screen.Downloaded.route) {
        // Keep reference to the model
        val model = hiltViewModel<DownloadedViewModel>()
        LaunchedEffect(Unit) {
            // Screen loading log, once per visit
            model.onEvent(VoaplayerEvent.OnScreenView(Screen.Downloaded.route))
            // Reset snackbar to nothing before control loading cycle
            model.snackbarMessage.postValue(SnackbarMessage.Nothing)
        }
        // Keep references to exit handler and nav controller
        model.exitHandler = LocalExitHandler.current
        model.navController = navController
        // Set up state variables' observation
        val feature by model.unlockPremiumFeature.observeAsState(initial = PremiumFeature.Default)
        // The initial value matches the reset above, because postValue only takes effect later on
        // the main thread.
        val message by model.snackbarMessage.observeAsState(SnackbarMessage.Nothing)
        // With no initial value given, this stays null until the LiveData holds a value.
        val requireConfirm by model.requireConfirm.observeAsState()
        // Set up the screen content
        HomeScaffold(
            selectedMenuItem = NavBottomMenuItem.DownloadedMenuItem,
            onNavigate = { item ->
                navController.navigate(item.route) {
                    // Removing this screen from the back stack means Back from the chosen tab
                    // skips it; single top avoids stacking a second copy of a destination already
                    // on top.
                    popUpTo(Screen.Downloaded.route) {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            },
            snackbarMessage = message,
            requireConfirm = requireConfirm,
            onRequireConfirmed = { model.onEvent(VoaplayerEvent.OnExit(it.second)) },
            unlockPremiumFeature = feature,
            onPremiumFeatureConfirmed = { model.onEvent(VoaplayerEvent.OnPremiumFeatureConfirmed(it)) },
            onExposedDrawerMenu = { model.onEvent(VoaplayerEvent.OnExposedHomeMenu) }
        ) {
            // Downloaded list content itself
            Downloaded(
                modifier = Modifier.padding(bottom = 56.dp),
                articleDigests = model.articleDigests,
                nativeAd = model.adEndOfSelections.nativeAd,
                onEvent = model::onEvent
            )
        }
    }
}
