package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dalritor.voaplayer.ui.main.LocalPremiumUser

@ExperimentalAnimationApi
@Composable
fun AdBannerScreen(
    backgroundColor: Color,
    screenContent: (@Composable () -> Unit)
) {
    Surface(color = backgroundColor) {
        // Column places the banner above screenContent, so the content is pushed down by the
        // banner's height whenever the banner is shown.
        Column {
            // The banner is shown only when the user is known not to be premium
            if (LocalPremiumUser.current == false) {
                AdBannerView()
            }
            screenContent()
        }
    }
}
