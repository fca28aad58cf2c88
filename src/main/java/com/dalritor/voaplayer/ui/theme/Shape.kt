/*
 * Sets the Material shape scale: small components get 24dp rounded corners, medium ones square
 * corners, and large ones 12dp.
 */
package com.dalritor.voaplayer.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val VoaplayerShapes =
    Shapes(
        small = RoundedCornerShape(24.dp),
        medium = RoundedCornerShape(0.dp),
        large = RoundedCornerShape(12.dp)
    )
