/*
 * Draws a text-only button in a Row that positions it by the given horizontal arrangement. When
 * enabled, the text sits on a rounded secondaryVariant background and calls onClick on tap. When
 * disabled, it uses the plain background colour, has no click handler and is drawn faded.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    title: String,
    enabled: Boolean = true,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.End,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top
    ) {
        // Order matters here: clip comes before background so the fill is rounded, and clickable
        // comes before padding so the whole padded area responds to taps.
        val buttonModifier = if (enabled) {
            Modifier
                .clip(shape = RoundedCornerShape(4.dp))
                .background(color = MaterialTheme.colors.secondaryVariant)
                .clickable { onClick() }
                .padding(8.dp)
        } else {
            // This branch has no clickable, so taps do nothing. Alpha comes last, so it fades only
            // the text and not the background.
            Modifier
                .clip(shape = RoundedCornerShape(4.dp))
                .background(color = MaterialTheme.colors.background)
                .padding(8.dp)
                .alpha(0.2f)
        }
        Text(
            text = title,
            modifier = buttonModifier,
            color = Color.Black,
            style = MaterialTheme.typography.button.copy(
                fontSize = 16.sp
            )
        )
    }
}
