/*
 * Holds one listening item decoded from JSON, with sentences and duration.
 */
package com.dalritor.voaplayer.data.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON key "article_id" fills articleId.
 */
@Serializable
data class Listening (
    val id: String,
    @SerialName("article_id") val articleId: String,
    val duration: Float,
    val sentences: List<String>
)
