/*
 * Draws one row for a ListenRepeatStatus: the mode name, a progress bar in the remaining width and
 * the cycle counter, all dimmed to medium alpha. The when maps each drawable status to a mode, a
 * bar fraction and a cycle text. It returns early for any other status, so nothing is drawn then.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.ui.base.data.ListenRepeatStatus

/**
 * Shows the pass under way for the selected sentence: its mode (Listen or Repeat), how far it has
 * got and, while progressing, the cycle as "current/total". Initialized and Stopped draw nothing.
 */
@Composable
fun ListenRepeatStatusIndicator(modifier: Modifier = Modifier, status: ListenRepeatStatus) {
    // Start shows an empty bar and End a full one; only Progress carries a fraction and a cycle.
    val (mode, progress, cycle) = when (status) {
        is ListenRepeatStatus.Start -> Triple(status.mode, 0f, "")
        is ListenRepeatStatus.Progress -> Triple(status.mode, status.progress, "${status.current}/${status.total}")
        is ListenRepeatStatus.End -> Triple(status.mode, 1f, "")
        else -> return
    }
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows mode.name as it stands rather than a string resource.
            Text(text = mode.name, style = MaterialTheme.typography.caption)
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the bar all the width the captions and spacers leave; for example,
            // Progress with progress 0.4 fills 40% of it.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.secondaryVariant
            )
            Spacer(modifier = Modifier.width(8.dp))
            // For Start and End this text is empty and takes no width, so only the spacer
            // separates the bar from the row's end.
            Text(text = cycle, style = MaterialTheme.typography.caption)
        }
    }
}
