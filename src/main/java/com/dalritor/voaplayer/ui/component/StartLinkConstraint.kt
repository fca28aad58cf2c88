/*
 * Stateless constraint block that links an element's start to the parent's start with an 8 dp
 * margin; unlike EndLinkConstraint, it sets no vertical constraint.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object StartLinkConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run { start.linkTo(parent.start, 8.dp) }
    }
}
