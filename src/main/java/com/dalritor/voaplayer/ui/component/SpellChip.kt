/*
 * Draws one letter as a raised, rounded, outlined chip for a spelling exercise. A match is shown
 * by changing the modifier and colours rather than by removing the chip, so the chips around it do
 * not move.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Bordered chip for one letter, the letter-level twin of WordChip. Once matched it keeps its size
 * but shows no text and no longer reacts to taps, leaving a gray-outlined gap.
 */
@Composable
fun SpellChip(
    modifier: Modifier = Modifier,
    text: String = "",
    isSpellMatched: Boolean = false,
    onTap: () -> Unit = {},
) {
    // Padding comes before clip, so the gap between chips lies outside the rounded tap area.
    var chipModifier = modifier
        .padding(4.dp)
        .clip(RoundedCornerShape(8.dp))
    // Because clickable is added after the clip, the ripple stays inside the rounded corners. A
    // matched chip never gets clickable at all, so taps on it do nothing.
    if (!isSpellMatched) {
        chipModifier = chipModifier.clickable { onTap() }
    }
    // The Surface is given the same 8dp shape as the clip, so its border follows the rounded
    // corners.
    Surface(
        modifier = chipModifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(
            width = 1.dp, color = if (isSpellMatched) Color.Gray else MaterialTheme.colors.onSurface
        ),
        elevation = 4.dp,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // Drawing the text in a transparent colour, rather than removing it, keeps the
            // letter's measured width and height once it is matched.
            Text(
                text = text,
                color = if (isSpellMatched) Color.Transparent else MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
        }
    }
}
