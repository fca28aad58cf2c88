/*
 * Registers the bookmarked-sentences destination in a navigation graph and binds a Hilt-provided
 * BookmarkedViewModel to a HomeScaffold. Each visit starts with a LaunchedEffect that logs the
 * screen view and clears the snackbar, the playlist-playing flag and the selected sentence. Model
 * LiveData is observed as Compose state for speed, premium unlock, snackbar and exit confirmation,
 * and most user actions go back through model.onEvent. Speaking a single sentence passes through a
 * record-audio permission gate and stops playback first; the play-all button and the speed
 * controller appear only while the bookmark list is non-empty.
 */
package com.dalritor.voaplayer.ui.screen.bookmarked

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.ui.component.SpeedController
import com.dalritor.voaplayer.ui.main.LocalExitHandler
import com.dalritor.voaplayer.ui.main.LocalTopBannerAdUnitId
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import com.dalritor.voaplayer.ui.scaffold.HomeScaffold
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.ui.permission.recordAudioPermitted
import com.dalritor.voaplayer.ui.screen.listening.PlaylistPlayStopButton

/**
 * Takes the NavController so that both the view model and the bottom-menu navigation below can
 * change destination.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.bookmarkedComposable(
    navController: NavController
) {

    // The destination is keyed by Screen.Bookmarked.route, the same route that popUpTo uses below.
    composable(Screen.Bookmarked.route) {
        // The apply block runs each time this destination recomposes; the screen-view event and
        // the resets run once per visit.
        val model = hiltViewModel<BookmarkedViewModel>().apply {
            // LocalExitHandler.current can only be read during composition, which is why it is
            // assigned here and not inside the view model.
            exitHandler = LocalExitHandler.current
            this.navController = navController
        }
        LaunchedEffect(Unit) {
            model.onEvent(VoaplayerEvent.OnScreenView(Screen.Bookmarked.route))
            // postValue applies later on the main thread, while the fields below are set at once,
            // so the snackbar reset may land after them.
            model.snackbarMessage.postValue(SnackbarMessage.Nothing)
            model.isPlaylistPlaying.value = false
            // Clearing the selection stops a sentence picked on an earlier visit from showing as
            // selected again.
            model.selectedSentenceId.value = ""
        }
        // Until the LiveData emits, the initial value is used, so the speed starts at 1.0f and the
        // confirmation at null.
        val playbackSpeed by model.playbackSpeed.observeAsState(1.0f)
        val unlockPremiumFeature by model.unlockPremiumFeature.observeAsState(
            PremiumFeature.Default
        )
        val snackbarMessage by model.snackbarMessage.observeAsState(SnackbarMessage.Nothing)
        val askExit by model.requireConfirm.observeAsState(null)
        // The returned function takes a block (see the speech lambda), and model::onEvent is
        // handed to the permission helper for its events.
        val withRecordAudio = recordAudioPermitted(model::onEvent)

        // 处理单句语音播放
        val speech: (String) -> Unit = { sentence ->
            withRecordAudio {
                // OnStop is sent before OnSpeech so that any current playback halts before the
                // chosen sentence is spoken.
                model.onEvent(VoaplayerEvent.OnStop)
                model.onEvent(VoaplayerEvent.OnSpeech(sentence))
            }
        }

        CompositionLocalProvider(LocalTopBannerAdUnitId provides "ca-app-pub-0000000000000000/0000000000") {
            HomeScaffold(
                // Plays the whole list from the selected sentence on (AudioPlayerViewModel's
                // playlist), or stops it, as the learning screens' play button does.
                floatingActionButton = {
                    if (!model.bookmarkedSentences.observeAsState().value.isNullOrEmpty()) {
                        PlaylistPlayStopButton(model, play = "Play all", stop = "Stop all")
                    }
                },
                selectedMenuItem = NavBottomMenuItem.BookmarkedMenuItem,
                onNavigate = {
                    navController.navigate(it.route) {
                        // With inclusive = true, Bookmarked is removed from the back stack: going
                        // Bookmarked to another tab leaves only that tab, so Back does not return
                        // here.
                        popUpTo(Screen.Bookmarked.route) {
                            inclusive = true
                        }
                        // launchSingleTop prevents a second copy of the target when it is already
                        // on top.
                        launchSingleTop = true
                    }
                },
                unlockPremiumFeature = unlockPremiumFeature,
                requireConfirm = askExit,
                onRequireConfirmed = { (_, shouldExit) ->
                    model.onEvent(VoaplayerEvent.OnExit(shouldExit))
                },
                onPremiumFeatureConfirmed = {
                    model.onEvent(VoaplayerEvent.OnPremiumFeatureConfirmed(it))
                },
                onExposedDrawerMenu = {
                    model.onEvent(VoaplayerEvent.OnExposedHomeMenu)
                },
                controller = { openPlayMenu ->
                    if (openPlayMenu) {
                        // The speed controller needs both an open play menu and a non-empty
                        // bookmark list.
                        if (!model.bookmarkedSentences.observeAsState().value.isNullOrEmpty()) {
                            SpeedController(
                                modifier = Modifier,
                                speed = playbackSpeed,
                                change = {
                                    model.changePlaybackSpeed(it)
                                }
                            )
                        }
                    }
                },
                snackbarMessage = snackbarMessage,
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The LiveData objects are passed unobserved, so Bookmarked subscribes to them
                    // itself and they stay out of this scope's state reads.
                    Bookmarked(
                        modifier = Modifier.padding(bottom = 56.dp),
                        bookmarkedSentences = model.bookmarkedSentences,
                        dictatedSentence = model.dictatedSentence,
                        selectedSentenceId = model.selectedSentenceId,
                        isPlaying = model.isPlaying,
                        speech = speech,
                        nativeAd = model.adEndOfSelections.nativeAd,
                        onEvent = model::onEvent
                    )
                }
            }
        }
    }
}
