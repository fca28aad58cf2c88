/*
 * Lays out label/value pairs as a grid of rows with at most four cells each, with thin grey
 * vertical dividers between neighbouring cells. StatsGrid splits the list into rows and hands each
 * pair to StatsItemView, which draws one centred cell.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun StatsDivider() {
    Divider(
        modifier = Modifier
            .height(20.dp)
            .width(1.dp),
        color = Color.LightGray
    )
}

@Composable
fun StatsGrid(statsList: List<Pair<String, String>>) {
    // For example, ten pairs give rows of 4, 4 and 2; every cell has weight 1f, so cells in the
    // short last row are wider. An empty list draws nothing.
    statsList.chunked(4).forEach {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            it.forEachIndexed { index, pair ->
                if (index > 0) StatsDivider()
                StatsItemView(stats = pair, modifier = Modifier.weight(1f))
            }
        }
        // The spacer follows every row, including the last one.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
fun StatsItemView(modifier: Modifier = Modifier, stats: Pair<String, String>) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The value (second) is drawn above the label (first).
        Text(text = stats.second, style = MaterialTheme.typography.button)
        Text(text = stats.first, style = MaterialTheme.typography.caption)
    }
}
