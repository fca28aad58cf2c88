/*
 * Shows a tappable round icon that cycles a repeat count from 1 to 5 and reports each new count
 * through a callback.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.R

private val countResources = listOf(
    R.drawable.looks_1,
    R.drawable.looks_2,
    R.drawable.looks_3,
    R.drawable.looks_4,
    R.drawable.looks_5
)

@Composable
fun ListenRepeatCounter(initCount: Int = 1, changed: (Int) -> Unit = {}) {
    // Holds a zero-based index into countResources, so initCount must be 1..5; remember keeps it
    // across recompositions and ignores later initCount changes.
    val currentCount = remember { mutableStateOf(initCount - 1) }
    Icon(
        painter = painterResource(countResources[currentCount.value]),
        contentDescription = "Listen and repeat counter",
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .clickable {
                // Wraps after five: index 4 becomes (4+1)%5 = 0, so the count shows 1 again.
                currentCount.value = (currentCount.value + 1) % 5
                // The callback receives the one-based count.
                changed(currentCount.value + 1)
            },
        tint = MaterialTheme.colors.secondaryVariant
    )
}
