/*
 * Supplies a reusable ConstraintLayout constraint block, passed to constrainAs, that places an
 * element 24dp after the given icon and centres it vertically in the parent.
 */
package com.dalritor.voaplayer.ui.screen.settings

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// start linked to the end of itemIcon
class IconEndConstraint(private val itemIcon: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(itemIcon.end, margin = 24.dp)
            centerVerticallyTo(parent)
        }
    }
}
