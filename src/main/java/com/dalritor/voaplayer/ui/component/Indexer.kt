/*
 * Caption-sized, centred counter text dimmed to medium content alpha.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Position of an item in its list as "index/total", for example "3/10". index is taken as given,
 * so callers pass it one-based. The minimum width keeps the items beside it lined up.
 */
@Composable
fun Indexer(modifier: Modifier = Modifier, index: Int, total: Int) {
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        // Neither value is checked, so 0/0 or 11/10 are shown as given. widthIn sets only a
        // minimum, so longer text such as 100/250 widens the box past 40dp.
        Text(
            text = "$index/$total",
            modifier = modifier.widthIn(min = 40.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption
        )
    }
}
