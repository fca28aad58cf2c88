/*
 * Constraint block that anchors a reference's start and end to the parent's matching horizontal
 * edges.
 */
package com.dalritor.voaplayer.ui.component

import androidx.constraintlayout.compose.ConstrainScope

internal object HorizontalFillConstraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
