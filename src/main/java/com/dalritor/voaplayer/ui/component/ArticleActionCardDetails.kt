/*
 * Stacks a clickable summary block over ArticleCardController. Each action reaches the UI only
 * through a wrapper built with this article. open is used twice: once by the tap and once by the
 * controller's learn slot.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalritor.voaplayer.database.models.ArticleDigest

/**
 * Lower part of an expanded article card: summary, cover and stats open the article on tap, and the
 * controller below opens, saves or deletes it by the article id.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun ArticleActionCardDetails(
    open: (articleId: String, learningBy: String) -> Unit,
    article: ArticleDigest,
    save: (articleId: String) -> Unit,
    delete: (articleId: String) -> Unit
) {
    Column {
        // The clickable wraps the whole inner Column, so a tap on summary, cover or stats runs the
        // same open action.
        Column(modifier = Modifier.clickable(onClick = OpenArticleAction(open, article))) {
            ArticleSummaryCoverStats(article)
        }
        ArticleCardController(
            article = article,
            learn = OpenArticleCallback(open, article),
            save = SaveArticleCallback(save, article),
            delete = DeleteArticleCallback(delete, article)
        )
    }
}
