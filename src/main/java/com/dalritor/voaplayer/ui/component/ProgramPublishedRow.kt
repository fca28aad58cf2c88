/*
 * Lays out a program name and a publication text on one full-width line, one at each edge, both in
 * body2 type at medium emphasis.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ProgramPublishedRow(modifier: Modifier = Modifier, program: String, publishedAt: String) {
    // Medium content alpha dims both Text children, because they take LocalContentAlpha into their
    // default color.
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        // SpaceBetween pushes the two texts to opposite edges, and Alignment.Top keeps their first
        // lines level when one of them wraps.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = program,
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                style = MaterialTheme.typography.body2
            )
            Text(
                text = publishedAt,
                modifier = Modifier.wrapContentWidth(Alignment.End),
                style = MaterialTheme.typography.body2
            )
        }
    }
}
