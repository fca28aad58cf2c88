/*
 * Registers the Listen & Repeat screen through learningComposable with ListenRepeatViewModel,
 * reusing the Listening screen's play/stop button as its floating action. The controller observes
 * only playback speed, starting at 1.0f, and passes the visibility flag, the model's
 * maxListenRepeatCount and that state to ListenRepeatActions. ListenRepeatContent is called
 * directly; it is not a function that is built and then invoked.
 */
package com.dalritor.voaplayer.ui.screen.listenrepeat

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem
import com.dalritor.voaplayer.ui.scaffold.learningComposable
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.ui.screen.listening.PlaylistPlayStopButton

@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.listenRepeatComposable(
    navController: NavController
) {
    learningComposable<ListenRepeatViewModel>(
        Screen.ListenRepeat,
        NavBottomMenuItem.ListenRepeatMenuItem,
        navController,
        floatingActionButton = { vm, _ -> PlaylistPlayStopButton(vm) },
        controller = { vm, visible ->
            val playbackSpeedState = vm.playbackSpeed.observeAsState(1.0f)
            ListenRepeatActions(visible, vm.maxListenRepeatCount, playbackSpeedState, vm)
        },
        content = { vm, articleId -> ListenRepeatContent(articleId, vm) },
    )
}
