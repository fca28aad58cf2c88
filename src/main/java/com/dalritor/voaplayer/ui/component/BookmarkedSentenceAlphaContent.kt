/*
 * Shows one bookmarked sentence's action row, dimmed to medium content alpha: a play/stop toggle,
 * speech and translate buttons, and a more button that opens a dropdown of learning-mode entries.
 * The caller owns expandedMoreMenu; the more button sets it to true, dismissing sets it to false,
 * and DropdownMenu shows or hides as that value changes.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dalritor.voaplayer.database.models.BookmarkedSentence

@Composable
fun AnimatedVisibilityScope.BookmarkedSentenceAlphaContent(
    isPlaying: Boolean,
    stop: () -> Unit,
    play: () -> Unit,
    open: (articleId: String, learningBy: String) -> Unit,
    sentence: BookmarkedSentence,
    speech: () -> Unit,
    translate: () -> Unit,
    expandedMoreMenu: MutableState<Boolean>
) {
    // Every child that reads LocalContentAlpha, such as icons and text, is drawn at medium alpha.
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        ) {
            // The four references chain start to end: player, then speeching, translate and menu,
            // each 16dp after the one before.
            val (player, speeching, translateRef, menu) = createRefs()

            // sentence player
            SentencePlayer(
                modifier = Modifier.constrainAs(ref = player) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    // With both top and bottom linked, the player is centred between speeching's
                    // top and the parent's bottom.
                    top.linkTo(speeching.top)
                },
                isPlaying
            ) {
                // Stop when it's playing. Otherwise, play.
                if (isPlaying) {
                    stop()
                } else {
                    play()
                }
            }
            // sentence speeching
            SentenceSpeeching(
                modifier = Modifier.constrainAs(ref = speeching) {
                    // Only the start is constrained, so vertically this button sits at the
                    // parent's top.
                    start.linkTo(player.end, margin = 16.dp)
                }
            ) { speech() }
            // sentence translate
            SentenceTranslate(
                modifier = Modifier.constrainAs(ref = translateRef) {
                    start.linkTo(speeching.end, margin = 16.dp)
                }
            ) { translate() }
            // show more actions
            Box(
                modifier = Modifier.constrainAs(ref = menu) {
                    bottom.linkTo(parent.bottom)
                    top.linkTo(translateRef.top)
                    start.linkTo(translateRef.end, margin = 16.dp)
                }
            ) {
                // The click only writes true into the shared state; the menu opens when
                // composition reads the new value.
                SentenceMore(modifier = Modifier) { expandedMoreMenu.value = true }
                DropdownMenu(
                    expanded = expandedMoreMenu.value,
                    onDismissRequest = { expandedMoreMenu.value = false }
                ) {
                    // Each item calls open with the sentence's article in one learning mode.
                    BookmarkedSentenceMenuContent(open, sentence)
                }
            }
        }
    }
}
