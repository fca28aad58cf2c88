/*
 * Registers the Speaking screen through learningComposable with SpeakingViewModel. The floating
 * button sends its events only through the record-audio wrapper returned by recordAudioPermitted,
 * which is also given onEvent. The controller row, emitted only while visible, offers translation
 * of the selected sentence and a speed control. The content receives the model's material,
 * bookmarked sentences, dictation result, selection, scroll target and ad.
 */
package com.dalritor.voaplayer.ui.screen.speaking

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.dalritor.voaplayer.ui.permission.recordAudioPermitted

@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.speakingComposable(
    navController: NavController
) {
    learningComposable<SpeakingViewModel>(
        Screen.Speaking,
        NavBottomMenuItem.SpeakingMenuItem,
        navController,
        floatingActionButton = { vm, _ ->
            val withRecordAudio = recordAudioPermitted(vm::onEvent)
            FloatingActionButton(
                onClick = {
                    withRecordAudio {
                        // Both events are sent inside withRecordAudio's block, in this order:
                        // playback stops first, then OnSpeech follows with its default argument
                        // and no sentence given.
                        vm.onEvent(VoaplayerEvent.OnStop)
                        vm.onEvent(VoaplayerEvent.OnSpeech())
                    }
                },
                content = speakingNavIcon
            )
        },
        controller = { vm, visible ->
            val playbackSpeed by vm.playbackSpeed.observeAsState(1.0f)
            if (visible) {
                // When visible is false nothing is emitted, so the row leaves the layout entirely
                // and is not merely hidden.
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
                    // A new speed goes straight to changePlaybackSpeed rather than through
                    // onEvent; the value shown comes from playbackSpeed, which starts at 1.0f.
                    SpeedController(Modifier, playbackSpeed) { vm.changePlaybackSpeed(it) }
                }
            }
        },
    ) { vm, articleId ->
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
