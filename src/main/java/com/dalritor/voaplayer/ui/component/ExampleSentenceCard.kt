/*
 * Renders one example sentence as a card, with the sentence text on top and a row below it holding
 * a play/stop toggle and, when other examples exist, a button that says how many more there are.
 * The composable keeps no state of its own. The caller passes isPlaying and the play, stop and
 * showExamples callbacks, and must recompose with a new isPlaying for the icon and the click
 * action to switch. The sentence is styled by passing it through toAnnotatedParagraph and then
 * toAnnotatedString.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.utils.text.toAnnotatedParagraph
import com.dalritor.voaplayer.utils.text.toAnnotatedString
import com.dalritor.voaplayer.words.ExampleSentence

/**
 * examplesCount includes the sentence shown here, so the extra-examples button appears only when
 * it is 2 or more; every callback defaults to doing nothing.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun ExampleSentenceCard(
    exampleSentence: ExampleSentence,
    examplesCount: Int,
    play: () -> Unit = {},
    stop: () -> Unit = {},
    showExamples: () -> Unit = {},
    isPlaying: Boolean = false
) {
    // Only the bottom corners are rounded; the 1 dp horizontal padding pulls the card slightly in
    // from the parent's edges.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 1.dp),
        shape = RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)
    ) {
        Column {
            Surface(
                shape = RoundedCornerShape(4.dp),
                color = MaterialTheme.colors.surface
            ) {
                Text(
                    text = exampleSentence.text.toAnnotatedParagraph().toAnnotatedString(),
                    modifier = Modifier.padding(8.dp),
                    style = MaterialTheme.typography.body1
                )
            }
            // The play/stop icons in this row pick up medium content alpha, so they look dimmer;
            // the button label sets its own color.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                ) {
                    // The moreButton reference is created even when the button is not shown, which
                    // leaves it unused.
                    val (playButton, moreButton) = createRefs()
                    // clickable comes after clip, so the ripple stays circular, and before
                    // padding, so the 8 dp padding around the icon is part of the touch area.
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .constrainAs(playButton) {
                                start.linkTo(parent.start, 8.dp)
                                centerVerticallyTo(parent)
                            }
                            .clickable { if (isPlaying) stop() else play() }
                            .padding(8.dp)
                    ) {
                        // The icon and the click handler read the same isPlaying flag, so the icon
                        // always matches the action a tap will perform.
                        if (isPlaying) {
                            Icon(
                                painter = painterResource(R.drawable.bookmarked_stop),
                                contentDescription = "Stop"
                            )
                        } else {
                            Icon(
                                painter = painterResource(R.drawable.bookmarked_play),
                                contentDescription = "Play"
                            )
                        }
                    }
                    // Subtracts the sentence already shown. For example, examplesCount 3 gives
                    // moreCount 2 and the label "2 MORE EXAMPLES"; zero or negative hides the
                    // button.
                    val moreCount = examplesCount - 1
                    if (moreCount > 0) {
                        Box(modifier = Modifier.constrainAs(moreButton) {
                            end.linkTo(parent.end, 8.dp)
                            centerVerticallyTo(parent)
                        }) {
                            TextButton(
                                onClick = { showExamples() },
                                shape = RoundedCornerShape(8.dp),
                                border = BorderStroke(1.dp, SolidColor(Color.LightGray))
                            ) {
                                // A moreCount of 1 reads "ONE MORE EXAMPLE", exactly 10 reads "10
                                // MORE EXAMPLES", and 11 or more is capped as "10+ MORE EXAMPLES".
                                val text = when {
                                    moreCount == 1 -> "one more example".uppercase()
                                    moreCount > 10 -> "10+ more examples".uppercase()
                                    else -> "$moreCount more examples".uppercase()
                                }
                                Text(
                                    text = text,
                                    color = MaterialTheme.colors.onSurface,
                                    style = MaterialTheme.typography.button
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
