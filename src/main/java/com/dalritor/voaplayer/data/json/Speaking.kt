/*
 * Decoded JSON record linking an article, through its article_id key, to a list of sentence
 * strings.
 */
package com.dalritor.voaplayer.data.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Speaking(
    val id: String,
    @SerialName("article_id")
    val articleId: String,
    val sentences: List<String>
)
