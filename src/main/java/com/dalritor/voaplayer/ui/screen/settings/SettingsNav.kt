/*
 * Registers the Settings route with an optional boolean disableNavigation argument and wires
 * SettingsViewModel into HomeScaffold and Settings. On each composition it hands the model the
 * current exit handler and nav controller and reads its LiveData as state. Scaffold callbacks
 * (confirmation, premium prompt, drawer) are forwarded as events. Link and email actions are built
 * on the composition's Context and passed down as lambdas.
 */
package com.dalritor.voaplayer.ui.screen.settings

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.ui.main.LocalExitHandler
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import com.dalritor.voaplayer.ui.scaffold.HomeScaffold
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.utils.emailToSupport
import com.dalritor.voaplayer.utils.openUrl

@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.settingsComposable(navController: NavController) {
    composable(
        route = Screen.Settings.route,
        arguments = listOf(
            navArgument("disableNavigation") {
                type = NavType.BoolType
                // A route that leaves out the argument gets false, so a plain visit shows full
                // navigation.
                defaultValue = false
            }
        )
    ) { backStackEntry ->
        val model = hiltViewModel<SettingsViewModel>()
        // Once per visit: the screen view, and a message left from an earlier visit cleared, as
        // the other screens do.
        LaunchedEffect(Unit) {
            model.onEvent(VoaplayerEvent.OnScreenView(Screen.Settings.route))
            model.snackbarMessage.postValue(SnackbarMessage.Nothing)
        }
        // Reassigned on every recomposition, so the model holds the handler and controller from
        // the latest composition before any scaffold callback uses them.
        model.exitHandler = LocalExitHandler.current
        model.navController = navController
        // True when opened from the premium prompt: no bottom navigation, and Back goes back.
        val disableNavigation = backStackEntry.arguments?.getBoolean("disableNavigation") ?: false
        val context = LocalContext.current

        // PremiumFeature.Default and SnackbarMessage.Nothing are used until each LiveData first
        // emits.
        val unlockPremiumFeature by model.unlockPremiumFeature.observeAsState(PremiumFeature.Default)
        val snackbarMessage by model.snackbarMessage.observeAsState(SnackbarMessage.Nothing)
        // Null until the model asks for a confirmation.
        val requireConfirm by model.requireConfirm.observeAsState()

        // The confirmation callback discards the first component of the pair it receives and
        // reports only whether the user confirmed, as an OnExit event.
        HomeScaffold(
            selectedMenuItem = NavBottomMenuItem.SettingsMenuItem,
            onNavigate = {
                navController.navigate(it.route) {
                    // Popping up to and including Settings removes it from the stack, so Back from
                    // the chosen tab does not return here; launchSingleTop stops a second copy of
                    // a destination that is already on top.
                    popUpTo(Screen.Settings.route) {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            },
            disableNavigation = disableNavigation,
            snackbarMessage = snackbarMessage,
            requireConfirm = requireConfirm,
            onRequireConfirmed = { (_, confirmed) ->
                model.onEvent(VoaplayerEvent.OnExit(confirmed))
            },
            unlockPremiumFeature = unlockPremiumFeature,
            onPremiumFeatureConfirmed = {
                model.onEvent(VoaplayerEvent.OnPremiumFeatureConfirmed(it))
            },
            onExposedDrawerMenu = {
                model.onEvent(VoaplayerEvent.OnExposedHomeMenu)
            },
        ) {
            // The 56dp bottom padding reserves room for the bottom navigation only while it is
            // shown.
            Settings(
                modifier = Modifier.padding(bottom = if (disableNavigation) 0.dp else 56.dp),
                disableNavigation = disableNavigation,
                appState = model.appState,
                version = model.version,
                applicationId = model.applicationId,
                openUrl = { url -> context.openUrl(url) },
                sendEmail = { context.emailToSupport() },
                isLoadingAd = model.isLoadingGetMoreTrialsAd,
                onEvent = model::onEvent,
            )
        }
    }
}
