package com.dalritor.voaplayer.data.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable POJO(Plain Old Java Object)
 */
@Serializable
data class Reading(
    val id: String,

    @SerialName("article_id")
    val articleId: String,

    @SerialName("words_in_this_story")
    val wordsInThisStory: List<String>,

    val paragraphs: List<String>,
    val sentences: List<String>,
)
