package com.dalritor.voaplayer.database.models

/**
 * Only id and articleId are required; sentenceIndex defaults to -1.
 */
data class BookmarkedSentence(
    val id: String,
    val articleId: String,
    val title: String = "",
    val text: String = "",
    val duration: Float = 0f,
    val sentenceIndex: Int = -1,
    val bookmarkedAt: String? = null
) {
}
