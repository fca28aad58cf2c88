/*
 * Two composable lambdas, stored as values so the same instances are reused, draw a search icon
 * and a clear icon from the Material default set. Both use identical padding and size, so the two
 * icons line up when a text field places them in its icon slots.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Neither lambda takes a click handler, so any reaction to a tap has to come from wherever the
 * icon is placed.
 */
object SearchTextFieldLambdas {
    /**
     * Padding is applied before size, so the icon takes 24 + 2×15 = 54dp square overall.
     */
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = "Search",
            modifier = Modifier
                .padding(15.dp)
                .size(24.dp)
        );
    }

    /**
     * Same 54dp footprint as the search icon, with an empty content description.
     */
    internal val clearIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "",
            modifier = Modifier
                .padding(15.dp)
                .size(24.dp)
        );
    }
}
