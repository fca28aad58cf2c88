/*
 * Returns the ConstraintLayout body of the card header rather than drawing it; expandedState is
 * read each time that body composes.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.database.models.ArticleDigest

/**
 * Header of the article card: the title at the start and the expand icon in the top-end corner.
 * The icon reads expandedState, so it turns over whenever the card is toggled.
 */
internal fun ArticleActionCardConstraints(
    expandedState: MutableState<Boolean>,
    article: ArticleDigest
): @Composable ConstraintLayoutScope.() -> Unit = {
    val (title, icon) = createRefs()
    Text(
        text = article.title,
        modifier = Modifier.constrainAs(title) {
            start.linkTo(parent.start)
            end.linkTo(icon.start)
            top.linkTo(parent.top)
            // Bias 0 keeps a short title at the start instead of centring it between its links.
            horizontalBias = 0f
            // Wraps the text but lets it shrink to the space between its links, so a long title
            // wraps instead of overlapping the icon.
            width = Dimension.preferredWrapContent
        },
        style = MaterialTheme.typography.h6
    )
    ExpandIcon(this, icon, if (expandedState.value) R.drawable.expand_less else R.drawable.expand_more)
}
