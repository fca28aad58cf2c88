/*
 * Builds a ReadingMaterial for one article by decoding its reading JSON and merging it with the
 * digest's metadata. The file path is "<learningsDir>/<article id>/<reading id>.json". A missing
 * file or a decoding error is only logged, and the function then throws, so callers never get a
 * half-filled material.
 */
package com.dalritor.voaplayer.data.learning

import android.util.Log
import com.dalritor.voaplayer.data.json.Reading
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.packager.PackageAgent
import com.dalritor.voaplayer.packager.learningContentFormat
import java.io.File
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

fun PackageAgent.getReadingMaterial(digest: ArticleDigest): ReadingMaterial {
    val reading = run {
        // Stays null unless the file exists and decodes, so the block yields null both when the
        // file is missing and when decoding fails.
        var decoded: Reading? = null
        // Falls back to the article id when the digest has no reading id
        val json = File(
            File(learningsDir, digest.id),
            "${digest.reading.ifEmpty { digest.id }}.json"
        )
        try {
            if (json.exists()) {
                decoded = Json(builderAction = learningContentFormat).decodeFromString<Reading>(
                    json.readText()
                )
            }
        } catch (error: Exception) {
            // The error is logged at debug level and swallowed here; the null result turns into
            // the throw below.
            Log.d("CONTENT", "$error")
        }
        decoded
    } ?: throw Exception()
    // readingId copies digest.reading as it is, so it can be empty even when the file was found
    // under the article id.
    return ReadingMaterial(
        articleId = digest.id,
        readingId = digest.reading,
        title = digest.title,
        summary = digest.summary,
        program = digest.program,
        publishedAt = digest.publishedAt,
        coverImage = digest.coverImage,
        coverImageCaption = digest.coverImageCaption,
        isStarred = digest.starredAt != null,
        vocabularies = reading.wordsInThisStory,
        paragraphs = reading.paragraphs
    )
}

/**
 * Every property has an empty default, so ReadingMaterial() gives an empty instance.
 */
data class ReadingMaterial(
    val articleId: String = "",
    val readingId: String = "",
    val title: String = "",
    val summary: String = "",
    val program: String = "",
    val publishedAt: String = "",
    val coverImage: String = "",
    val coverImageCaption: String = "",
    val isStarred: Boolean = false,
    val vocabularies: List<String> = emptyList(),
    val paragraphs: List<String> = emptyList()
)
