package com.dalritor.voaplayer.ui.screen.starred

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.R

/**
 * Singleton composable holder for composables belonged to the Starred screen.
 */
object StarredLambdas {

    // Icon shown when nothing is starred, sized from the given drawing modifier
    internal var nothingStarredIcon: @Composable (Modifier) -> Unit = { drawingModifier ->
        Icon(
            painter = painterResource(id = R.drawable.star_empty),
            contentDescription = "Nothing starred",
            modifier = drawingModifier.requiredSize(100.dp)
        )
    }

    // Empty content
    internal var emptyContent: @Composable () -> Unit = {}
}
