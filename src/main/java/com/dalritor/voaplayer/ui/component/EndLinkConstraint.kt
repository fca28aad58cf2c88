/*
 * Stateless ConstraintLayout block that pins an element's end to the parent's end with no margin
 * and centres it vertically in the parent.
 */
package com.dalritor.voaplayer.ui.component

import androidx.constraintlayout.compose.ConstrainScope

internal object EndLinkConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        }
    }
}
