/*
 * Lays out one vocabulary entry the same way as IndexedSentence: a one-based position marker, an 8
 * dp gap, and the LearningWord in SelectableText, with taps reported through select.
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
import com.dalritor.voaplayer.data.learning.LearningWord
import com.dalritor.voaplayer.data.learning.toDisplay

@ExperimentalAnimationApi
@Composable
fun IndexedVocabulary(
    modifier: Modifier = Modifier,
    index: Int,
    total: Int,
    content: LearningWord,
    isSelected: Boolean,
    select: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Adding 1 makes the marker one-based; with index 2 and total 10, Indexer receives 3 and
        // 10.
        Indexer(index = index + 1, total = total)
        Spacer(modifier = Modifier.width(8.dp))
        // Only the string from toDisplay reaches SelectableText, and a tap calls select with the
        // zero-based index rather than the word itself.
        SelectableText(
            content = content.toDisplay(),
            isSelected = isSelected,
            select = { select(index) },
        )
    }
}
