/*
 * Stores one composable lambda that draws a light-grey Divider, passed wherever a divider slot is
 * needed.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Thin separator: full width minus 8dp on each side, 1dp tall. It holds no state, so one shared
 * instance serves every call.
 */
object AdNativeMediumViewLambdas {
    /**
     * padding comes before height, so the 8dp inset narrows the line while height fixes it at 1dp.
     */
    internal val insetDivider: @Composable () -> Unit = {
        Divider(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp).height(1.dp),
            color = Color.LightGray
        );
    }
}
