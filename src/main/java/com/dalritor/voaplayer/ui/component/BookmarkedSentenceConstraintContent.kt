/*
 * Draws the action row for one bookmarked sentence inside a ConstraintLayout. Play/stop, speech
 * and translate buttons are chained leftward from the parent's bottom-end corner, and a separate
 * box holds a "more" icon with a dropdown menu. The caller builds the class with the layout scope,
 * callbacks and state, then renders it by calling the instance. The dropdown's visibility comes
 * from a caller-owned MutableState, and the menu handlers are built from that state. The scope's
 * hash code is compared before and after layout so the caller can be told when helper constraints
 * changed.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.database.models.BookmarkedSentence

/**
 * Holds everything one render needs, so the row's inputs are fixed per instance; a new isPlaying
 * value needs a new instance.
 */
internal class BookmarkedSentenceConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val isPlaying: Boolean,
    private val stop: () -> Unit,
    private val play: () -> Unit,
    private val speech: () -> Unit,
    private val translate: () -> Unit,
    private val expandedMoreMenu: MutableState<Boolean>,
    private val open: (articleId: String?, learningBy: String?) -> Unit,
    private val sentence: BookmarkedSentence
) {
    /**
     * As an operator invoke, an instance is called like a composable function, and it must run
     * within the ConstraintLayout content that owns scope.
     */
    @Composable
    operator fun invoke() {
        // The hash is taken before reset so the check at the end can compare against the state
        // this pass started from.
        val helpersHashCode = scope.hashCode()
        // Reset clears the previous pass's references and helpers, so createRefs gives a fresh set
        // each recomposition instead of piling up.
        scope.reset()
        with(scope) {
            val (playRef, speechRef, translateRef, learningByRef) = createRefs()

            // The click lambda is remembered per isPlaying, stop and play, so it is rebuilt when
            // the playing state flips. With isPlaying true, a click calls stop.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .constrainAs(playRef) {
                        // This corner anchor is the root of the chain: speech links to play, and
                        // translate links to speech.
                        bottom.linkTo(parent.bottom, 0.dp)
                        end.linkTo(parent.end, 0.dp)
                    }
                    .clickable(onClick = remember(isPlaying, stop, play) { { if (isPlaying) stop() else play() } })
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The icon reads the same flag as the click handler, so the stop icon shows
                // exactly when a click would stop.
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
            // The constraint lambda is remembered per playRef and places this button left of play,
            // aligned to play's bottom.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .constrainAs(speechRef, remember(playRef) { constrainSpeech(playRef) })
                    .clickable(onClick = remember(speech) { { speech() } })
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(R.drawable.speaking),
                    contentDescription = "Speech"
                )
            }
            // Chaining to speechRef gives the right-to-left order play, speech, translate.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .constrainAs(translateRef, remember(speechRef) { constrainTranslate(speechRef) })
                    .clickable(onClick = remember(translate) { { translate() } })
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(R.drawable.wordbook_g_translate),
                    contentDescription = "Translate"
                )
            }
            // This box is not clipped or clickable itself. Only the icon inside takes clicks, and
            // the dropdown is placed from this box.
            Box(
                modifier = Modifier
                    .constrainAs(learningByRef, StartLinkConstraint),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(R.drawable.more),
                    contentDescription = "Learning by",
                    modifier = Modifier
                        .clickable(onClick = remember(expandedMoreMenu) { ToggleMoreMenu(expandedMoreMenu) })
                        .padding(8.dp)
                )
                // Reading expandedMoreMenu.value here makes the menu recompose whenever the
                // caller's state changes.
                DropdownMenu(
                    expanded = expandedMoreMenu.value,
                    onDismissRequest = remember(expandedMoreMenu) { CloseMoreMenu(expandedMoreMenu) }
                ) {
                    BookmarkedSentenceMenuContent(open, sentence)
                }
            }
        }

        // Let the layout recompute when helper constraints changed during this pass
        if (scope.hashCode() != helpersHashCode) {
            // This only notifies the caller; nothing here re-runs the layout itself.
            onHelpersChanged()
        }
    }
}

/**
 * Places the speech button left of the play button, on the same bottom line.
 */
internal fun constrainSpeech(playRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    end.linkTo(playRef.start)
    bottom.linkTo(playRef.bottom)
}

/**
 * Places the translate button left of the speech button, on the same bottom line.
 */
internal fun constrainTranslate(speechRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    end.linkTo(speechRef.start)
    bottom.linkTo(speechRef.bottom)
}
