/*
 * Draws an annotated message across the full width on the theme background, dimmed to medium
 * content alpha. It holds no state and renders the same way every time it is called.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun EndOfUpdates(
    modifier: Modifier = Modifier,
    message: AnnotatedString
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colors.background
    ) {
        // Text without an explicit color reads LocalContentAlpha, so this dims the message without
        // hard-coding a color.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            // Padding sits on the Text inside the Surface, so the background colour also fills the
            // padded margin.
            Text(
                message,
                modifier = Modifier.padding(16.dp),
                textAlign = TextAlign.Start
            )
        }
    }
}
