/*
 * Shows shuffled words as tappable chips that flow over several rows, with a faded level label
 * such as Lv.2/5 on the left. Row breaks are worked out before layout from a width estimate of 115
 * plus 25 per character, compared against maxWidth less 50. Each row stores only word indices. A
 * chip shows as selected when its word is matched, and a tap passes that word back through select.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.shuffled.data.ShuffledText

/**
 * Lays out word chips in rows wrapped by an estimated width, with a level label at the left.
 */
@ExperimentalAnimationApi
@Composable
fun ShuffledWordChips(
    modifier: Modifier = Modifier,
    maxWidth: Int,
    level: Int,
    totalLevel: Int,
    words: List<ShuffledText> = emptyList(),
    select: (ShuffledText) -> Unit = {}
) {
    // Split word indices into rows using an estimated chip width per word
    var wordIndex = 0
    // Starts with one empty row so last() is valid for the first word.
    val rowItems = mutableListOf(mutableListOf<Int>())
    // Nothing here is remembered, so the row split is recomputed on every recomposition.
    var rowWidth = 0
    words.forEach { item ->
        val itemWidth = 115 + item.text.length * 25
        // For example, with maxWidth 600 the limit is 550. Words of 4, 6 and 3 letters estimate
        // 215, 265 and 190. The running sum reaches 480, still below the limit, then 670, so the
        // third word opens row two with a width of 190.
        rowWidth += itemWidth
        // Once the running width reaches maxWidth less 50, the word starts a new row and the width
        // restarts at its own size.
        if (rowWidth >= (maxWidth - 50)) {
            // If the very first word alone reaches the limit, the first row stays empty and is
            // still drawn as an empty Row.
            rowItems.add(mutableListOf())
            rowWidth = itemWidth
        }
        // Indices, not items, are kept; the chips read words[index], so their order follows the
        // list.
        rowItems.last().add(wordIndex)
        wordIndex += 1
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Medium content alpha fades only the level label; the chips sit outside this provider.
        CompositionLocalProvider(value = LocalContentAlpha provides ContentAlpha.medium) {
            // requiredSize ignores the Box's constraints, so a longer label has to fit into the 50
            // by 24 dp area rather than widen it.
            Text(
                text = "Lv.$level/$totalLevel",
                modifier = Modifier
                    .align(alignment = Alignment.CenterStart)
                    .requiredSize(50.dp, 24.dp),
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.Center
            )
        }
        // The 50.dp start padding leaves room for the 50.dp-wide level label drawn in the same
        // Box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 50.dp, top = 4.dp, end = 8.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty words list still leaves one empty row, so only the label shows.
            rowItems.forEach {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    it.forEach { index ->
                        val textData = words[index]
                        // select is wrapped for each chip, so it receives the ShuffledText itself
                        // rather than its index.
                        WordChip(
                            text = textData.text,
                            isSelected = textData.isMatched,
                            select = { select(textData) })
                    }
                }
            }
        }
    }
}
