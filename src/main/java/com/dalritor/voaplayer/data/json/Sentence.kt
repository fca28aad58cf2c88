/*
 * Models one article sentence decoded from JSON by kotlinx.serialization, along with its tokens.
 */
package com.dalritor.voaplayer.data.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys to these properties.
 */
@Serializable
data class Sentence(
    val id: String,
    @SerialName("article_id")
    val articleId: String,
    val index: Int,
    val text: String,
    val duration: Float,
    @SerialName("word_count")
    val wordCount: Int,
    val tokens: List<Token>
)
