/*
 * Holds a module-internal composable lambda that draws the mic drawable with the accessibility
 * description "Speaking now".
 */
package com.dalritor.voaplayer.ui.screen.speaking

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.dalritor.voaplayer.R

internal val speakingNavIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.mic),
        contentDescription = "Speaking now"
    )
}
