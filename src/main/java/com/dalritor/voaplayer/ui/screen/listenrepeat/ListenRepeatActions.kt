/*
 * Shows a row of listen-and-repeat controls only while visible is true: a translate icon, a repeat
 * counter and a speed controller. Each control passes user input to the view model. Translation
 * and count changes go through onEvent as VoaplayerEvent values, while speed changes call
 * changePlaybackSpeed directly. The speed comes in as State, so the row follows updates to it.
 */
package com.dalritor.voaplayer.ui.screen.listenrepeat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.component.ListenRepeatCounter
import com.dalritor.voaplayer.ui.component.SpeedController

@Composable
internal fun ListenRepeatActions(visible: Boolean, initListenRepeatCount: Int, playbackSpeedState: State<Float>, model: ListenRepeatViewModel) {
    // When visible is false, nothing is emitted, so the controls leave composition rather than
    // staying hidden.
    if (visible) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clip comes before clickable so the press ripple is circular. Padding comes after
            // clickable so the 4.dp margin lies inside the tappable circle.
            Icon(
                painter = painterResource(id = R.drawable.wordbook_g_translate),
                contentDescription = "Translate",
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable {
                        model.onEvent(VoaplayerEvent.OnTranslateCurrentSentence)
                    }
                    .padding(4.dp),
                tint = MaterialTheme.colors.onPrimary.copy(alpha = .8f),
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The counter starts from initListenRepeatCount and reports each new count, which is
            // sent to the model wrapped in OnChangeListenRepeatCount.
            ListenRepeatCounter(initListenRepeatCount) {
                model.onEvent(VoaplayerEvent.OnChangeListenRepeatCount(it))
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Reading playbackSpeedState.value here subscribes this composable to the state, so a
            // speed change recomposes the controller with the new value.
            SpeedController(Modifier, playbackSpeedState.value) {
                model.changePlaybackSpeed(it)
            }
        }
    }
}
