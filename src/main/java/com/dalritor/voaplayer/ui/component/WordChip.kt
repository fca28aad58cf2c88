/*
 * Draws one word as a rounded, raised chip whose selection state the caller owns and changes
 * through select. When the chip is selected, its border turns gray, its text becomes transparent
 * and its click handler is dropped. The chip keeps its size but no longer shows the word.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun WordChip(
    modifier: Modifier = Modifier,
    text: String = "",
    isSelected: Boolean = false,
    select: () -> Unit = {},
) {
    // The padding comes before clip, so the spacing stays outside the rounded shape, and clickable
    // is added after clip, so the click ripple stays inside the corners.
    var chipModifier = modifier
        .padding(horizontal = 8.dp, vertical = 4.dp)
        .clip(RoundedCornerShape(16.dp))
    // A selected chip no longer reacts to clicks
    if (!isSelected) {
        chipModifier = chipModifier.clickable { select() }
    }
    Surface(
        modifier = chipModifier,
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(
            width = 1.dp, color = if (isSelected) Color.Gray else MaterialTheme.colors.onSurface
        ),
        elevation = 4.dp,
    ) {
        CompositionLocalProvider(
            LocalContentAlpha provides if (isSelected) ContentAlpha.disabled else ContentAlpha.medium
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                text = text,
                color = if (isSelected) Color.Transparent else MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
