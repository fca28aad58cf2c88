/*
 * Draws the separator between vocabulary list items: a 1 dp light gray line, inset 8 dp on each
 * side, followed by 8 dp of empty space.
 */
package com.dalritor.voaplayer.ui.screen.vocabulary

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

@Composable
fun LazyItemScope.VocabularyItemDivider() {
    Divider(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 0.dp)
            .height(1.dp),
        color = Color.LightGray,
        startIndent = 0.dp,
    )
    // The spacer sits below the line, so the next item starts 8 dp under it.
    Spacer(modifier = Modifier.height(8.dp))
}
