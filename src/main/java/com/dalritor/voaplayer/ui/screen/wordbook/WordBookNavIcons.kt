/*
 * Defines a composable lambda that draws the translate drawable as an icon described as
 * "Translate", with no modifier.
 */
package com.dalritor.voaplayer.ui.screen.wordbook

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dalritor.voaplayer.R

val translateIcon = @Composable {
    Icon(
        painterResource(id = R.drawable.g_translate),
        "Translate"
    )
}
