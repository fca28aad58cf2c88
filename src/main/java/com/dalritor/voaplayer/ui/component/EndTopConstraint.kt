/*
 * Constraint block that pins a reference to its parent's top-end corner and can be reused with
 * constrainAs.
 */
package com.dalritor.voaplayer.ui.component

import androidx.constraintlayout.compose.ConstrainScope

internal object EndTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
