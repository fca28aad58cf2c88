package com.dalritor.voaplayer.ui.screen.downloaded

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.R

// Placeholder icon drawn when the download list is empty
internal val noDownloadsIcon: @Composable (Modifier) -> Unit = { drawingModifier ->
    Icon(
        painter = painterResource(id = R.drawable.download_empty),
        contentDescription = "No downloads",
        modifier = drawingModifier.requiredSize(100.dp),
    )
}

// Empty content slot
internal val emptyContent: @Composable () -> Unit = {
}
