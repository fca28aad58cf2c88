/*
 * No-argument click action that opens the captured article by its id with a fixed path argument.
 */
package com.dalritor.voaplayer.ui.component

import com.dalritor.voaplayer.database.models.ArticleDigest

internal class OpenArticleAction(
    private val open: (id: String, path: String) -> Unit,
    private val article: ArticleDigest
) : () -> Unit {
    override fun invoke() {
        open(article.id, "")
    }
}
