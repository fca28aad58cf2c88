/*
 * Shows one article digest as a tappable card inside a swipeable surface, with a row of actions
 * below it. Swiping the surface toggles the star, and its on state comes from whether starredAt is
 * set. Each callback is called with the article's id. ArticleSummaryCoverStats draws the summary,
 * cover and stats part of the card.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.database.models.stats
import com.dalritor.voaplayer.utils.fillToGridSize
import com.dalritor.voaplayer.utils.toPublishedDate

@ExperimentalMaterialApi
@ExperimentalAnimationApi
@Composable
fun ArticleDigestCard(
    article: ArticleDigest,
    selected: (articleId: String) -> Unit,
    save: (articleId: String) -> Unit,
    delete: (articleId: String) -> Unit,
    toggleStarred: (articleId: String, callback: (Boolean) -> Unit) -> Unit,
) {
    // The surface's performed callback is passed through to toggleStarred unchanged, so the
    // surface only learns whether the toggle succeeded when the caller invokes that callback with
    // a Boolean.
    SwipeableSurface(
        modifier = Modifier.fillMaxWidth(),
        hiddenResId = R.drawable.hidden_star,
        hiddenColor = MaterialTheme.colors.background,
        highlightColor = MaterialTheme.colors.secondary,
        isOn = article.starredAt != null,
        toggle = { performed ->
            toggleStarred(article.id, performed)
        }
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Tapping the card and the controller's learn action both call selected, so the two
            // lead to the same place.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { selected(article.id) },
                elevation = 8.dp,
            ) {
                Column(modifier = Modifier.padding(horizontal = 8.dp)) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // The raw publishedAt value is formatted with toPublishedDate before the row
                    // gets it.
                    ProgramPublishedRow(program = article.program, publishedAt = article.publishedAt.toPublishedDate())
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(text = article.title, style = MaterialTheme.typography.h5)
                    Spacer(modifier = Modifier.height(8.dp))
                    ArticleSummaryCoverStats(article)
                }
            }
            // The controller sits in its own surface-coloured Box outside the Card, so its buttons
            // are not inside the card's clickable area.
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colors.surface)
                    .padding(8.dp)
            ) {
                ArticleCardController(
                    article = article,
                    learn = { selected(article.id) },
                    save = { save(article.id) },
                    delete = { delete(article.id) }
                )
            }
        }
    }
}

/**
 * Summary, cover and stats of an article, in the order its cards show them below the title.
 */
@ExperimentalAnimationApi
@Composable
internal fun ArticleSummaryCoverStats(article: ArticleDigest) {
    // Only the summary text is dimmed to medium alpha, because the provider wraps just this Text
    // and not the cover or the stats.
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        Text(text = article.summary, style = MaterialTheme.typography.subtitle1)
    }
    Spacer(modifier = Modifier.height(16.dp))
    // The cover URL is the fixed base path with coverImage appended directly and no separator
    // added, so coverImage must be a path relative to that base.
    ArticleCoverImage(
        modifier = Modifier.fillMaxWidth(),
        imageUrl = "https://cdn.example/covers/" + article.coverImage,
        caption = article.coverImageCaption
    )
    Spacer(modifier = Modifier.height(16.dp))
    StatsGrid(article.stats().fillToGridSize(4))
}
