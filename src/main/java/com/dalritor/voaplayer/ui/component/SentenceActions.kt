/*
 * Builds the small round icon buttons shown for a sentence: play or stop, speech, translate and
 * more. Each public function is a thin wrapper that picks a drawable and a content description. It
 * forwards the caller's modifier and click handler to the one private SentenceActionIcon, so every
 * button shares the same circular clip, ripple and tap padding.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.R

/**
 * Round icon buttons of a sentence's action row. The clip comes before clickable so the ripple
 * stays circular, and the padding after it so the 8dp around the icon is part of the tap area.
 */
@Composable
private fun SentenceActionIcon(
    modifier: Modifier,
    iconResId: Int,
    description: String,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, so any size or offset it sets is applied outside the
    // circle clip and the padding.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The TopStart alignment only matters if the caller makes the box larger than the icon
        // plus its padding.
        Icon(
            painter = painterResource(iconResId),
            contentDescription = description
        )
    }
}

/**
 * The icon shows what a click will do: stop while playing, play otherwise. The caller decides
 * which of the two onClick runs.
 */
@Composable
fun SentencePlayer(modifier: Modifier = Modifier, isPlaying: Boolean, onClick: () -> Unit) {
    // Both arguments test isPlaying separately, so the icon and its description always switch
    // together.
    SentenceActionIcon(
        modifier,
        if (isPlaying) R.drawable.bookmarked_stop else R.drawable.bookmarked_play,
        if (isPlaying) "Stop" else "Play",
        onClick
    )
}

/**
 * These three actions carry no state and always show the same drawable, unlike SentencePlayer.
 */
@Composable
fun SentenceSpeeching(modifier: Modifier = Modifier, onClick: () -> Unit) {
    SentenceActionIcon(modifier, R.drawable.speaking, "Speech", onClick)
}

@Composable
fun SentenceTranslate(modifier: Modifier = Modifier, onClick: () -> Unit) {
    SentenceActionIcon(modifier, R.drawable.wordbook_g_translate, "Translate", onClick)
}

@Composable
fun SentenceMore(modifier: Modifier = Modifier, onClick: () -> Unit) {
    SentenceActionIcon(modifier, R.drawable.more, "More", onClick)
}
