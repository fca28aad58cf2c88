/*
 * Wraps delete as a one-string callback that ignores its argument and always deletes the captured
 * article's id.
 */
package com.dalritor.voaplayer.ui.component

import com.dalritor.voaplayer.database.models.ArticleDigest

internal class DeleteArticleCallback(
    private val delete: (id: String) -> Unit,
    private val article: ArticleDigest
) : (String) -> Unit {
    override fun invoke(articleId: String) {
        delete(article.id)
    }
}
