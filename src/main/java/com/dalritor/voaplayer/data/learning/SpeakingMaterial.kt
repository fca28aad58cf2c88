/*
 * Builds a SpeakingMaterial from two levels of JSON in the article's folder. First it reads the
 * speaking file, whose sentences list names sentence files, and then it reads each of those files
 * in list order. Every path is "<learningsDir>/<article id>/<name>.json", and an empty name is
 * replaced by the article id. If the speaking file or any single sentence file is missing or fails
 * to decode, the error is logged where there is one, and the whole build throws.
 */
package com.dalritor.voaplayer.data.learning

import android.util.Log
import com.dalritor.voaplayer.data.json.Sentence
import com.dalritor.voaplayer.data.json.Speaking
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.packager.PackageAgent
import com.dalritor.voaplayer.packager.learningContentFormat
import java.io.File
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

fun PackageAgent.getSpeakingMaterial(digest: ArticleDigest): SpeakingMaterial {
    return run {
        val content = run {
            var decoded: Speaking? = null
            // Falls back to the article id when the digest has no speaking id
            val json = File(
                File(learningsDir, digest.id),
                "${digest.speaking.ifEmpty { digest.id }}.json"
            )
            try {
                if (json.exists()) {
                    decoded = Json(builderAction = learningContentFormat).decodeFromString<Speaking>(
                        json.readText()
                    )
                }
            } catch (error: Exception) {
                Log.d("CONTENT", "$error")
            }
            // Null both when the file is absent and when decoding failed; the elvis throw below
            // treats the two cases alike.
            decoded
        } ?: throw Exception()
        SpeakingMaterial(
            digest.id,
            digest.title,
            digest.coverImage,
            digest.starredAt != null,
            content.sentences.map {
                val sentence = run {
                    var decoded: Sentence? = null
                    val json = File(
                        File(learningsDir, digest.id),
                        "${it.ifEmpty { digest.id }}.json"
                    )
                    try {
                        if (json.exists()) {
                            decoded = Json(builderAction = learningContentFormat).decodeFromString<Sentence>(
                                json.readText()
                            )
                        }
                    } catch (error: Exception) {
                        Log.d("CONTENT", "$error")
                    }
                    decoded
                } ?: throw Exception()
                // Only id, text and duration are carried over; the sentence's tokens are left out.
                LearningSentence(
                    id = sentence.id,
                    text = sentence.text,
                    duration = sentence.duration
                )
            }
        )
    }
}

/**
 * The constructor call above passes arguments by position, so reordering these properties would
 * change which digest value fills which field.
 */
data class SpeakingMaterial(
    val articleId: String = "",
    val title: String = "",
    val coverImage: String = "",
    val isStarred: Boolean = false,
    val sentences: List<LearningSentence> = emptyList()
)
