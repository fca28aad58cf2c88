/*
 * Registers the Listening screen in the navigation graph through learningComposable, typed to
 * ListeningViewModel, and fills three slots: a floating play/stop button, a controller row and the
 * content. Each slot lambda receives the view model, and the button and content slots also receive
 * the article id. The controller slot turns the model's repeat and speed LiveData into Compose
 * state before building ListeningControls. ListeningControls returns a function, which is then
 * called with the visibility flag; ListeningContent likewise returns a function that is invoked at
 * once.
 */
package com.dalritor.voaplayer.ui.screen.listening

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.AudioPlayerViewModel
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem
import com.dalritor.voaplayer.ui.scaffold.learningComposable
import com.dalritor.voaplayer.ui.screen.Screen

@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.listeningComposable(
    navController: NavController
) {
    learningComposable<ListeningViewModel>(
        Screen.Listening,
        NavBottomMenuItem.ListeningMenuItem,
        navController,
        floatingActionButton = { vm, _ -> PlaylistPlayStopButton(vm) },
        controller = { vm, visible ->
            val repeatPlayingState = vm.repeatPlaying.observeAsState(false)
            val playbackSpeedState = vm.playbackSpeed.observeAsState(1.0f)
            ListeningControls(repeatPlayingState, playbackSpeedState, vm)(visible)
        },
        content = { vm, articleId -> ListeningContent(articleId, vm)() },
    )
}

/**
 * Plays the playlist, or stops it while it plays (also the FAB of Listen & Repeat and Bookmarked,
 * which names it apart from its cards' own buttons).
 */
@Composable
internal fun PlaylistPlayStopButton(vm: AudioPlayerViewModel, play: String = "Play", stop: String = "Stop") {
    // Defaults to false before the LiveData emits, so the button first shows the play icon and the
    // play description.
    val isPlaylistPlaying by vm.isPlaylistPlaying.observeAsState(false)
    // The click does not read isPlaylistPlaying: the same toggle event is sent either way, and the
    // icon follows once the model updates the LiveData.
    FloatingActionButton(onClick = { vm.onEvent(VoaplayerEvent.OnTogglePlayStop) }) {
        Icon(
            painter = painterResource(if (isPlaylistPlaying) R.drawable.bookmarked_stop else R.drawable.bookmarked_play),
            contentDescription = if (isPlaylistPlaying) stop else play
        )
    }
}
