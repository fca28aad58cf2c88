/*
 * A reusable constraint block that pins an element 16dp from its parent's start edge and centres
 * it vertically.
 */
package com.dalritor.voaplayer.ui.screen.settings

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object StartMarginConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start, margin = 16.dp)
            centerVerticallyTo(parent)
        }
    }
}
