/*
 * Wraps the given composable content in a Material Scaffold, with an AdBannerScreen inside it that
 * uses the theme's background colour. The content defaults to an empty block, so calling it with
 * no arguments still draws the scaffold and the ad banner.
 */
package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import com.dalritor.voaplayer.ui.component.AdBannerScreen

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun TranslationScaffold(content: @Composable () -> Unit = {}) {
    Scaffold { paddingValues ->
        AdBannerScreen(MaterialTheme.colors.background) {
            content()
        }
    }
}
