/*
 * Adds the dictation learning mode to the navigation graph through learningComposable with
 * DictationViewModel. The mode supplies a hint button, and a playback speed control that is shown
 * only while the controller slot is visible. Its Dictation content reads the ViewModel's state
 * objects directly and sends user actions back through onEvent. That content gets 56dp of bottom
 * padding to match the bottom bar's height.
 */
package com.dalritor.voaplayer.ui.screen.dictation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.component.SpeedController
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem
import com.dalritor.voaplayer.ui.scaffold.learningComposable
import com.dalritor.voaplayer.ui.screen.Screen

/**
 * Both opt-in markers are repeated here because learningComposable requires both experimental
 * APIs.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.dictationComposable(
    navController: NavController
) {
    // The screen gives the route, and the menu item is the drawer entry shown as selected while
    // that route is displayed.
    learningComposable<DictationViewModel>(
        Screen.Dictation,
        NavBottomMenuItem.DictationMenuItem,
        navController,
        floatingActionButton = { vm, _ ->
            // The hint fills the next blank of the selected sentence.
            FloatingActionButton(onClick = { vm.onEvent(VoaplayerEvent.OnDictationHint) }) {
                Icon(painter = painterResource(R.drawable.auto_fix), contentDescription = "Auto selection")
            }
        },
        controller = { vm, visible ->
            val playbackSpeed by vm.playbackSpeed.observeAsState(1.0f)
            if (visible) {
                // The speed reads 1.0 until playbackSpeed emits. Changes go straight to
                // changePlaybackSpeed rather than through onEvent.
                SpeedController(Modifier, playbackSpeed) { vm.changePlaybackSpeed(it) }
            }
        },
    ) { vm, articleId ->
        Dictation(
            modifier = Modifier.padding(bottom = 56.dp),
            articleId = articleId,
            material = vm.learningMaterial,
            bookmarkedSentences = vm.bookmarkedSentences,
            selectedIndex = vm.selectedIndex,
            forceScrollTo = vm.forceScrollTo,
            dictationalSentence = vm.dictationalSentence,
            nativeAd = vm.adEndOfStory.nativeAd,
            onEvent = vm::onEvent,
        )
    }
}
