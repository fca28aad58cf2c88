/*
 * Row with a title of up to two lines and a close icon, dimmed together to medium content alpha.
 * The caller's modifier applies to the row before fillMaxWidth. Tapping the icon calls onClose
 * with articleId, which is the empty string when no id was given.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Title row of a learning page with a close button at the end. The close button hands back the
 * articleId it was given, so the caller knows which page to leave.
 */
@Composable
fun ClosableTitle(
    modifier: Modifier = Modifier,
    title: String,
    articleId: String = "",
    onClose: (articleId: String) -> Unit
) {
    // Medium alpha dims both the title and the close icon, as on the bookmarked titles.
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        // Top alignment keeps the icon level with the first line when the title wraps.
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The weight leaves the icon its own width, so a long title wraps before it.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.h6,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // clip comes before clickable so the ripple is round. padding comes after it, so the
            // 4dp ring around the glyph also takes taps.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { onClose(articleId) }
                    .padding(4.dp)
            )
        }
    }
}
