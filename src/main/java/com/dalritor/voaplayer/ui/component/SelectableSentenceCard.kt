/*
 * Draws one sentence as a full-width card that grows when selected. The text is always shown, and
 * tapping it calls select. Only while isSelected is true does the card add the dictation result,
 * read from the given LiveData, and a row of play/stop, speech and translate buttons. The
 * composable keeps no state of its own: selection and playback status come in as parameters, and
 * every tap goes back to the caller through the lambdas. The caller must therefore recompose with
 * new isSelected or isPlaying values for the card to change.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.LiveData
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.speech.SpeechDictationResult

/**
 * Each callback is only invoked on a tap and never during composition. The elevation default
 * Dp(1f) is the same as 1.dp.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun SelectableSentenceCard(
    text: String,
    dictatedSentence: LiveData<SpeechDictationResult>,
    select: () -> Unit,
    play: () -> Unit,
    stop: () -> Unit,
    speech: () -> Unit,
    translate: () -> Unit,
    isSelected: Boolean,
    isPlaying: Boolean,
    elevation: Dp = Dp(1f)
) {
    Card(elevation = elevation, modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(8.dp)) {
            SelectableText(
                content = text,
                isSelected = isSelected,
                select = select
            )
            // The dictation result appears and disappears at once. The button row below is
            // animated in and out by AnimatedVisibility, although both follow the same isSelected
            // flag.
            if (isSelected) DictatedSentence(
                dictated = dictatedSentence
            )
            AnimatedVisibility(visible = isSelected) {
                // Material Icon takes its default tint from LocalContentAlpha, so every button
                // icon here is drawn at medium alpha, dimmer than the sentence text.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                        // The refs form a left-to-right chain: player sits 8dp from the parent
                        // start, speeching 16dp after player, and translateRef 16dp after
                        // speeching. Only horizontal constraints are set, so all three stay at the
                        // top of the row.
                        val (player, speeching, translateRef) = createRefs()
                        // Clipping before clickable keeps the touch ripple circular. Padding
                        // placed after clickable lies inside the clickable area, so the 8dp ring
                        // around the icon also takes taps.
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .constrainAs(player) {
                                    start.linkTo(parent.start, margin = 8.dp)
                                }
                                .clickable(onClick = {
                                    if (isPlaying) stop()
                                    else play()
                                })
                                .padding(8.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The same isPlaying flag chooses both the icon and the action. When
                            // it is true, the stop icon is shown and a tap calls stop(); when it
                            // is false, the play icon is shown and a tap calls play().
                            if (isPlaying) Icon(
                                painter = painterResource(id = R.drawable.bookmarked_stop),
                                contentDescription = "Stop"
                            )
                            else Icon(
                                painter = painterResource(id = R.drawable.bookmarked_play),
                                contentDescription = "Play"
                            )
                        }
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .constrainAs(speeching) {
                                    start.linkTo(player.end, margin = 16.dp)
                                }
                                .clickable(onClick = speech)
                                .padding(8.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // This button calls speech directly and does not read isPlaying, so it
                            // stays tappable while playback runs.
                            Icon(
                                painter = painterResource(id = R.drawable.speaking),
                                contentDescription = "Speech"
                            )
                        }
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .constrainAs(translateRef) {
                                    start.linkTo(speeching.end, margin = 16.dp)
                                }
                                .clickable(onClick = translate)
                                .padding(8.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.wordbook_g_translate),
                                contentDescription = "Translate"
                            )
                        }
                    }
                }
            }
        }
    }
}
