/*
 * Lays out shuffled spelling chips in wrapped rows. It first groups chip indices into rows, using
 * a fixed per-chip pixel width measured against maxWidth. It then renders each row as a Row of
 * fixed-size SpellChip items, and each chip passes its ShuffledText to select when tapped.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.dalritor.voaplayer.shuffled.data.ShuffledText

@ExperimentalAnimationApi
@Composable
fun ShuffledSpellChips(
    modifier: Modifier = Modifier,
    maxWidth:Int,
    spells:List<ShuffledText> = listOf(),
    select: (ShuffledText) -> Unit = {},
) {
    val density = LocalDensity.current
    // Per-chip width in pixels is a 48dp chip plus 8dp; at density 2.0 this is 96 + 16 = 112,
    // truncated to Int.
    val chipWidth = with(density) { 48.dp.toPx() + 8.dp.toPx() }.toInt()
    val rows = mutableListOf<MutableList<Int>>()
    var rowWidth = 0

    // Split the chip indices into rows that fit within maxWidth
    spells.forEachIndexed { index, item ->
        rowWidth += chipWidth
        // A chip that brings the running total to maxWidth - 50 or beyond starts a new row, and
        // the total restarts at that chip's width; with maxWidth 500 and chipWidth 112, totals 112
        // to 448 stay, the fifth chip (560) wraps, so four chips fit per row.
        if (rowWidth >= (maxWidth - 50)) {
            rows.add(mutableListOf())
            rowWidth = chipWidth
        }
        // Covers the first chip when it did not wrap, so last() always has a row; an empty spells
        // list leaves rows empty and the Column draws nothing.
        if (rows.isEmpty()) rows.add(mutableListOf())
        rows.last().add(index)
    }
    Box(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 50.dp, top = 4.dp, end = 8.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            rows.forEach { row ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    row.forEach { index ->
                        val item = spells[index]
                        SpellChip(
                            modifier = Modifier.requiredSize(48.dp),
                            text = item.text,
                            isSpellMatched = item.isMatched,
                            onTap = {
                                select(item)
                            }
                        )
                    }
                }
            }
        }
    }
}
