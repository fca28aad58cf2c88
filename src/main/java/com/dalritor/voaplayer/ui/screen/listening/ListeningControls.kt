/*
 * Builds the listening screen's playback control row as a composable lambda that takes a
 * visibility flag and draws nothing when it is false. The translate and repeat icons send
 * VoaplayerEvents through viewModel.onEvent, while speed choices go through changePlaybackSpeed.
 * Repeat and speed come from State objects passed in, so the row recomposes when the view model
 * publishes new values.
 */
package com.dalritor.voaplayer.ui.screen.listening

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.component.SpeedController

/**
 * The State values are read inside the returned lambda, not when ListeningControls is called, so
 * each composition shows the current values.
 */
@Composable
internal fun ListeningControls(
    repeatPlayingState: State<Boolean>,
    playbackSpeedState: State<Float>,
    viewModel: ListeningViewModel
): @Composable (Boolean) -> Unit = { visible ->
    if (visible) {
        // Every control only reports to the view model. The repeat icon and tint
        // change only through repeatPlayingState, never locally on click.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // translation
            Icon(
                painterResource(R.drawable.wordbook_g_translate),
                contentDescription = "Translate",
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { viewModel.onEvent(VoaplayerEvent.OnTranslateCurrentSentence) }
                    .padding(4.dp),
                tint = MaterialTheme.colors.onPrimary.copy(alpha = 0.8f),
            )
            // On each icon, clip comes before clickable so the ripple and touch area are circular,
            // and padding comes after clickable so the 4 dp margin stays inside the clickable
            // area.
            Spacer(Modifier.width(16.dp))
            // repeat
            Icon(
                painterResource(if (repeatPlayingState.value) R.drawable.repeat_on else R.drawable.repeat),
                contentDescription = "Repeat",
                modifier = Modifier
                    .clip(CircleShape).clickable { viewModel.onEvent(VoaplayerEvent.OnToggleRepeat) }
                    .padding(4.dp),
                tint = if (repeatPlayingState.value) MaterialTheme.colors.secondaryVariant else MaterialTheme.colors.onPrimary.copy(
                    alpha = 0.8f
                ),
            )
            // SpeedController shows the current playbackSpeedState value and reports each chosen
            // speed to changePlaybackSpeed.
            Spacer(Modifier.width(8.dp))
            //speedcontroller
            SpeedController(Modifier, playbackSpeedState.value) { viewModel.changePlaybackSpeed(it) }
        }
    }
}
