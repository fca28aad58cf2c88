/*
 * Defines a composable lambda that draws the manage-search drawable as an icon described as
 * "Nothing matched". It applies the caller's modifier and then forces a 100 dp size, ignoring
 * incoming constraints.
 */
package com.dalritor.voaplayer.ui.screen.wordbook

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.R

val nothingMatchedIcon = @Composable { drawingModifier: Modifier ->
    Icon(
        painterResource(id = R.drawable.manage_search),
        "Nothing matched",
        modifier = drawingModifier.requiredSize(100.dp)
    )
}
