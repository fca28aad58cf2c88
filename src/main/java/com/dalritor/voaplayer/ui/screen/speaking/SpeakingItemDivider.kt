/*
 * Holds a divider meant as item content in lazy lists: a 1 dp light gray line followed by an 8 dp
 * gap.
 */
package com.dalritor.voaplayer.ui.screen.speaking

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The LazyItemScope receiver lets it be passed directly as an item lambda, and the line is inset 8
 * dp on each side.
 */
val speakingItemDivider: @Composable (LazyItemScope.() -> Unit) = {
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .height(1.dp),
        color = Color.LightGray
    )

    Spacer(modifier = Modifier.height(8.dp))
}
