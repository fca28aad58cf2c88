/*
 * Serializable JSON body returned by both article endpoints: the articles plus paging page and
 * size.
 */
package com.dalritor.voaplayer.network.data

import com.dalritor.voaplayer.data.json.Article
import kotlinx.serialization.Serializable

@Serializable
data class ArticleResult(
    val articles: List<Article>,
    val page: Int?,
    val size: Int,
)
