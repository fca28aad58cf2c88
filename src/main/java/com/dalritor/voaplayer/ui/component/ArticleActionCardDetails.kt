package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.database.models.stats
import com.dalritor.voaplayer.utils.fillToGridSize

/**
 * Lower part of an expanded article card: summary, cover and stats open the article on tap, and the
 * controller below opens, saves or deletes it by the article id.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun ArticleActionCardDetails(
    open: (articleId: String, title: String) -> Unit,
    article: ArticleDigest,
    save: (articleId: String) -> Unit,
    delete: (articleId: String) -> Unit
) {
    Column {
        Column(modifier = Modifier.clickable(onClick = OpenArticleAction(open, article))) {
            // Medium content alpha sets the summary visually below the title.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Text(text = article.summary, style = MaterialTheme.typography.subtitle1)
            }
            Spacer(modifier = Modifier.height(16.dp))
            ArticleCoverImage(
                modifier = Modifier.fillMaxWidth(),
                imageUrl = "https://cdn.example/covers/" + article.coverImage,
                caption = article.coverImageCaption
            )
            Spacer(modifier = Modifier.height(16.dp))
            StatsGrid(article.stats().fillToGridSize(4))
        }
        ArticleCardController(
            article = article,
            learn = OpenArticleCallback(open, article),
            save = SaveArticleCallback(save, article),
            delete = DeleteArticleCallback(delete, article)
        )
    }
}
