package com.dalritor.voaplayer.ui.screen.speaking

import android.Manifest
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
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
import com.dalritor.voaplayer.ui.main.LocalPermissionHandler
import com.dalritor.voaplayer.ui.permission.PermissionResult
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import com.dalritor.voaplayer.ui.scaffold.LearningScaffold
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.utils.openAppSystemSettings
import com.dalritor.voaplayer.utils.withParameter

@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.speakingComposable(
    navController: NavController
) {
    // jumpTo is kept as text, as OnSelectArticle sends it; a missing or unfilled value reads as -1.
    composable(
        Screen.Speaking.route,
        arguments = listOf(
            navArgument("articleId") { type = NavType.StringType },
            navArgument("jumpTo") { type = NavType.StringType; defaultValue = "-1" },
        )
    ) { backStackEntry ->
        val articleId = backStackEntry.arguments?.getString("articleId") ?: ""
        val jumpTo = backStackEntry.arguments?.getString("jumpTo")?.toIntOrNull() ?: -1
        val vm = hiltViewModel<SpeakingViewModel>()
        // These run on every recomposition, as on the home screens.
        vm.onEvent(VoaplayerEvent.OnScreenView(Screen.Speaking.route))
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
        val permissionHandler = LocalPermissionHandler.current
        val context = LocalContext.current

        LearningScaffold(
            floatingActionButton = {
                FloatingActionButton(
                    onClick = {
                        // Speech recognition needs the microphone; a refusal offers the settings.
                        permissionHandler?.requestPermission(Manifest.permission.RECORD_AUDIO) { permission ->
                            if (permission == PermissionResult.Granted) {
                                vm.onEvent(VoaplayerEvent.OnStop)
                                vm.onEvent(VoaplayerEvent.OnSpeech())
                            } else {
                                vm.onEvent(VoaplayerEvent.OnRequirePermissionRecordAudio {
                                    context.openAppSystemSettings()
                                })
                            }
                        }
                    },
                    content = speakingNavIcon
                )
            },
            selectedMenuItem = NavBottomMenuItem.SpeakingMenuItem,
            onNavigate = { menuItem ->
                // Another learning mode of the same article replaces this one in the back stack.
                navController.navigate(menuItem.route.withParameter("articleId", articleId)) {
                    popUpTo(Screen.Speaking.route) { inclusive = true }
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
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // translation of the selected sentence
                        Icon(
                            painterResource(R.drawable.wordbook_g_translate),
                            contentDescription = "Translate",
                            modifier = Modifier
                                .clip(CircleShape)
                                .clickable { vm.onEvent(VoaplayerEvent.OnTranslateCurrentSentence) }
                                .padding(4.dp),
                            tint = MaterialTheme.colors.onPrimary.copy(alpha = 0.8f),
                        )
                        Spacer(Modifier.width(8.dp))
                        SpeedController(Modifier, playbackSpeed) { vm.changePlaybackSpeed(it) }
                    }
                }
            },
        ) {
            Speaking(
                modifier = Modifier.padding(bottom = 56.dp),
                articleId = articleId,
                material = vm.learningMaterial,
                bookmarkedSentences = vm.bookmarkedSentences,
                dictatedSentence = vm.dictatedSentence,
                selectedIndex = vm.selectedIndex,
                forceScrollTo = vm.forceScrollTo,
                nativeAd = vm.adEndOfStory.nativeAd,
                onEvent = vm::onEvent,
            )
        }
    }
}
