package com.dalritor.voaplayer.database.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stats fields are kept as display strings; downloadedAt and starredAt stay null until set, and
 * popularRank defaults to -1, outside the popular list.
 */
@Entity
data class ArticleDigest(
    @PrimaryKey
    val id: String,

    val title: String,
    val summary: String,
    val program: String,
    val publishedAt: String,
    val coverImage: String,
    val coverImageCaption: String,

    val packageChecksum: String,
    val packageSize: Long,

    val reading: String,
    val listening: String,
    val speaking: String,

    // Stats info
    val paragraph: String,
    val sentence: String,
    val word: String,
    val duration: String,

    val vocab: String,

    val sizeMB: String,

    var downloadedAt: String? = null,
    var starredAt: String? = null,

    var popularRank: Int = -1
) {
    val isDownloaded: Boolean
        get() = !downloadedAt.isNullOrEmpty()
}
