/*
 * Shows one article as a full-width card inside a swipeable surface. The surface's on state is
 * read from the article's starredAt field, and a swipe is passed to toggleStarred. The card body
 * comes from articleActionCardContent, which receives the shared expansion state and the open,
 * save and delete actions.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.database.models.ArticleDigest

/**
 * Any non-null starredAt counts as starred. toggleStarred receives the article id together with
 * the surface's callback, so the caller reports the resulting starred state back to the surface
 * through it.
 */
@Composable
@ExperimentalMaterialApi
@ExperimentalAnimationApi
fun ArticleActionCard(
    article: ArticleDigest,
    open: (id: String, path: String) -> Unit,
    save: (id: String) -> Unit,
    delete: (id: String) -> Unit,
    toggleStarred: (id: String, onPerformed: (isStarred: Boolean) -> Unit) -> Unit
) {
    // rememberSaveable keeps the expansion flag through recomposition and saved-state restoration.
    // It starts collapsed and is passed on as a MutableState so callees can change it.
    val expandedState = rememberSaveable { mutableStateOf(false) }

    // Swiping the card toggles the starred state of the article.
    SwipeableSurface(
        modifier = Modifier.fillMaxWidth(),
        hiddenResId = R.drawable.hidden_star,
        hiddenColor = MaterialTheme.colors.background,
        highlightColor = MaterialTheme.colors.secondary,
        isOn = article.starredAt != null,
        toggle = { callback ->
            toggleStarred(article.id, callback)
        }
    ) {
        // The card fills the surface's width, so the swipe highlight and the card content share
        // the same bounds.
        Card(
            modifier = Modifier.fillMaxWidth(),
            content = articleActionCardContent(
                expandedState,
                article,
                open,
                save,
                delete
            )
        )
    }
}
