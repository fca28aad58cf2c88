/*
 * Draws an expand icon from a caller-chosen drawable and pins it to the top-end corner of the
 * enclosing ConstraintLayout.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

@Composable
internal fun ExpandIcon(
    scope: ConstraintLayoutScope,
    icon: ConstrainedLayoutReference,
    expandResId: Int
) {
    Icon(
        painter = painterResource(expandResId),
        contentDescription = "Expend",
        modifier = with(scope) {
            Modifier.constrainAs(icon, EndTopConstraint)
        }
            .padding(start = 8.dp)
    )
}
