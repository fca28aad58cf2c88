package com.dalritor.voaplayer.ui.screen.letslearn

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.ui.component.NoContent

// Shared composable lambdas for the empty search result of the Let's Learn screen.
object LetsLearnLambdas {

    /**
     * Keeps the caller's modifier and adds a fixed 100 dp size that ignores the parent's
     * constraints.
     */
    internal val noLessonsIcon: @Composable (Modifier) -> Unit = { drawingModifier ->
        Icon(
            painter = painterResource(R.drawable.manage_search),
            contentDescription = "No lessons",
            modifier = drawingModifier.requiredSize(100.dp)
        )
    }

    /**
     * Runs in an AnimatedVisibility content scope and passes noLessonsIcon as the icon, so one shared
     * lambda is reused.
     */
    internal val noLessonsMatched: @Composable AnimatedVisibilityScope.() -> Unit = {
        NoContent(
            modifier = Modifier.fillMaxSize(),
            drawing = noLessonsIcon,
            title = "No lessons matched",
            message = "Let's try to type another word."
        )
    }

    /**
     * Renders nothing.
     */
    internal val emptyDivider: @Composable () -> Unit = {}
}
