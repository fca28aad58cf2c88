/*
 * Shows one line with a sentence made of "You" plus the given operation at the left and the given
 * time text at the right. Both use body2 at medium content alpha.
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
fun YouOperatedRow(
    modifier: Modifier = Modifier,
    operation: String,
    operatedAt: String,
) {
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        // SpaceBetween on a full-width row pushes the operation to the start and the time to the
        // end. With Top alignment, an operation that wraps onto several lines leaves the time
        // level with its first line.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                text = "You $operation",
                style = MaterialTheme.typography.body2,
            )
            Text(
                modifier = Modifier.wrapContentWidth(Alignment.End),
                text = operatedAt,
                style = MaterialTheme.typography.body2,
            )
        }
    }
}
