/*
 * Room entity for one bookmarked sentence of an article, keyed by a string id, with defaults for
 * every field except id and articleId.
 */
package com.dalritor.voaplayer.database.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class BookmarkedSentence(
    @PrimaryKey
    val id: String,
    val articleId: String,
    val title: String = "",
    val text: String = "",
    val duration: Float = 0f,
    val sentenceIndex: Int = -1,
    val bookmarkedAt: String? = null
) {
}
