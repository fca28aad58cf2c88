/*
 * Loads the listening exercise for one article from JSON files in learningsDir/<id>/. A listening
 * file gives the duration and the sentence ids, and each id names a sentence file beside it.
 * readLearningContent turns any missing or malformed file into null, and getListeningMaterial
 * turns that null into an exception.
 */
package com.dalritor.voaplayer.data.learning

import android.util.Log

import com.dalritor.voaplayer.data.json.Listening
import com.dalritor.voaplayer.data.json.Sentence
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.database.models.stats
import com.dalritor.voaplayer.packager.PackageAgent

import java.io.File

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

// Decodes a learning JSON file; returns null if it is missing or cannot be parsed.
private inline fun <reified T> readLearningContent(file: File): T? {
    return try {
        if (file.exists()) {
            // ignoreUnknownKeys keeps extra JSON fields from failing the decode.
            val format = Json { ignoreUnknownKeys = true }
            format.decodeFromString<T>(file.readText())
        } else {
            null
        }
    } catch (e: Exception) {
        // Only read and decode failures reach here; a missing file returns null above without a
        // log line.
        Log.d("CONTENT", e.toString())
        null
    }
}

fun PackageAgent.getListeningMaterial(digest: ArticleDigest): ListeningMaterial {
    val id = digest.id
    val contentName = digest.listening
    // Despite its name this is the article folder; with listening "l2" the file read is
    // learningsDir/<id>/l2.json.
    val contentFile = File(learningsDir, id)
    // An empty listening name falls back to the id, giving learningsDir/<id>/<id>.json.
    val contentJson = File(contentFile, "${contentName.ifEmpty { id }}.json")
    // A missing or unparsable listening file aborts the whole call.
    val content = readLearningContent<Listening>(contentJson)
        ?: throw Exception()
    // Unlike getDictationMaterial, the sentences built here carry no dictation data.
    return ListeningMaterial(
        articleId = digest.id,
        title = digest.title,
        coverImage = digest.coverImage,
        isStarred = digest.starredAt != null,
        stats = digest.stats(),
        duration = content.duration,
        sentences = content.sentences.map { sentenceId ->
            val articleId = digest.id
            val sentenceFolder = File(learningsDir, articleId)
            // Sentence files sit in the same article folder, and an empty entry also falls back to
            // the article id.
            val sentenceJson = File(sentenceFolder, "${sentenceId.ifEmpty { articleId }}.json")
            // A single missing sentence fails the whole material.
            val sentence = readLearningContent<Sentence>(sentenceJson)
                ?: throw Exception()
            // Keeps the id from inside the sentence file and the order of the listening file's
            // list.
            LearningSentence(
                id = sentence.id,
                text = sentence.text,
                duration = sentence.duration
            )
        }
    )
}
