/*
 * Lays out one sentence as a horizontal row: a position marker from Indexer, an 8 dp gap, then the
 * sentence in SelectableText, with taps passed back through select.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@ExperimentalAnimationApi
@Composable
fun IndexedSentence(
    modifier: Modifier = Modifier,
    index: Int,
    total: Int,
    content: String,
    isSelected: Boolean,
    select: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Indexer gets a one-based position, so index 0 with total 5 shows as 1 of 5.
        Indexer(index = index + 1, total = total)
        Spacer(modifier = Modifier.width(8.dp))
        // The lambda uses the unshifted zero-based index, so select gets back the same index the
        // caller passed in.
        SelectableText(
            content = content,
            isSelected = isSelected,
            select = { select(index) },
        )
    }
}
