/*
 * One-string counterpart of OpenArticleAction that ignores its argument and opens the captured
 * article with the same fixed path.
 */
package com.dalritor.voaplayer.ui.component

import com.dalritor.voaplayer.database.models.ArticleDigest

internal class OpenArticleCallback(
    private val open: (id: String, path: String) -> Unit,
    private val article: ArticleDigest
) : (String) -> Unit {
    override fun invoke(articleId: String) {
        open(article.id, "")
    }
}
