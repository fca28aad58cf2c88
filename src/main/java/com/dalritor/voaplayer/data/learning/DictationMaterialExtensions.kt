/*
 * Builds the dictation exercise for one stored article from files under learningsDir/<articleId>/.
 * The listening file gives the duration and the ordered sentence ids, and each id is then decoded
 * from its own JSON file. The digest supplies the title, cover, starred flag and stats, and each
 * sentence also gets a DictationalSentence made from its text.
 */
package com.dalritor.voaplayer.data.learning

import android.util.Log
import com.dalritor.voaplayer.data.json.Listening
import com.dalritor.voaplayer.data.json.Sentence
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.database.models.stats
import com.dalritor.voaplayer.packager.PackageAgent
import com.dalritor.voaplayer.shuffled.DictationalSentence
import java.io.File
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Reads the listening file and then each sentence file from the article's folder under
 * learningsDir; throws if any of them is missing or fails to parse.
 */
fun PackageAgent.getDictationMaterial(digest: ArticleDigest): DictationMaterial {
    val articleId = digest.id
    // Content files fall back to the article id when no own id is set
    val listeningId = digest.listening.let {
        it.ifEmpty { articleId }
    }
    val articleFolder = File(learningsDir, articleId)
    // For example, id "a1" with listening "l7" reads learningsDir/a1/l7.json, while an empty
    // listening reads learningsDir/a1/a1.json.
    val file = File(articleFolder, "$listeningId.json")
    // A missing file and a parse failure both end in the same bare Exception; only parse errors
    // get logged.
    val listening = try {
        if (file.exists()) {
            // ignoreUnknownKeys lets the file carry keys that Listening does not declare.
            Json { ignoreUnknownKeys = true }.decodeFromString<Listening>(file.readText())
        } else {
            null
        }
    } catch (e: Exception) {
        Log.d("CONTENT", e.toString())
        null
    } ?: throw Exception()

    // stats holds the four pairs from ArticleDigest.stats, so the vocab and size counts are not
    // carried here.
    return DictationMaterial(
        articleId = digest.id,
        title = digest.title,
        coverImage = digest.coverImage,
        isStarred = digest.starredAt != null,
        stats = digest.stats(),
        duration = listening.duration,
        sentences = listening.sentences.map { sId ->
            val sentenceFolder = File(learningsDir, digest.id)
            // An empty sentence id falls back to the article id, like the listening id.
            val sentenceId = sId.ifEmpty { articleId }
            val sFile = File(sentenceFolder, "$sentenceId.json")
            // Sentence files are read one at a time in list order; the first missing or broken
            // file throws, and nothing read so far is returned.
            val sentence = try {
                if (sFile.exists()) {
                    Json { ignoreUnknownKeys = true }.decodeFromString<Sentence>(sFile.readText())
                } else {
                    null
                }
            } catch (e: Exception) {
                Log.d("CONTENT", e.toString())
                null
            } ?: throw Exception()

            // The id kept is the one inside the sentence file, not the possibly empty list entry
            // used to find it.
            LearningSentence(
                id = sentence.id,
                text = sentence.text,
                duration = sentence.duration,
                dictation = DictationalSentence(sentence.text, 5)
            )
        }
    )
}
