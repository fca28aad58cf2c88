/*
 * Builds a vocabulary list for an article from the tokens of every sentence named in its listening
 * file. Punctuation and one-character tokens are dropped, the rest are looked up through LookUp,
 * and only the first word for each lemma is kept, up to 500 words. getJsonObject returns null for
 * a missing or broken file. getVocabularyMaterial turns that null into an exception, so one bad
 * sentence file fails the whole material.
 */
package com.dalritor.voaplayer.data.learning

import android.util.Log

import com.dalritor.voaplayer.data.json.Listening
import com.dalritor.voaplayer.data.json.Sentence
import com.dalritor.voaplayer.data.json.Token
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.packager.PackageAgent
import com.dalritor.voaplayer.words.LookUp

import java.io.File

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

data class VocabularyMaterial(
    val articleId: String = "",
    val title: String = "",
    val words: List<LearningWord> = emptyList()
)

// Reads "<learningsDir>/<folderName>/<fileName or folderName>.json"; null when missing or unreadable.
private inline fun <reified T> PackageAgent.getJsonObject(
    folderName: String,
    fileName: String
): T? {
    /**
     * An empty fileName falls back to folderName, for example ("a1", "") reads "a1/a1.json".
     */
    val file = File(File(learningsDir, folderName), "${fileName.ifEmpty { folderName }}.json")
    return try {
        if (file.exists()) {
            // ignoreUnknownKeys lets a file carry fields that T does not declare without failing
            // the decode.
            val format = Json { ignoreUnknownKeys = true }
            format.decodeFromString<T>(file.readText())
        } else {
            null
        }
    } catch (e: Exception) {
        Log.d("CONTENT", e.toString())
        // A decoding failure ends in the same null as a missing file, so callers cannot tell the
        // two apart.
        null
    }
}

fun PackageAgent.getVocabularyMaterial(
    digest: ArticleDigest,
    lookUp: LookUp
): VocabularyMaterial {
    val id = digest.id
    val listeningId = digest.listening
    val listening = getJsonObject<Listening>(
        folderName = id,
        fileName = listeningId
    ) ?: throw Exception()

    // Tokens build up in listening order, sentence by sentence, and that order later decides which
    // duplicate wins.
    val tokens = mutableListOf<Token>()
    listening.sentences.forEach { sentenceFileName ->
        val sentence = getJsonObject<Sentence>(
            folderName = id,
            fileName = sentenceFileName
        ) ?: throw Exception()
        tokens.addAll(sentence.tokens)
    }

    val filteredTokens = tokens.filter { token ->
        token.pos.tag != "PUNCT" && token.text.content.length > 1
    }

    // A token that LookUp returns null for is skipped.
    val learningWords = filteredTokens.mapNotNull { token ->
        lookUp.word(
            token.text.content,
            token.lemma
        )
    }

    val uniquedLemma = hashSetOf<String>()
    val uniqueLearningWords = mutableListOf<LearningWord>()

    // HashSet.add returns false for a lemma it already holds. If "runs" and then "running" both
    // map to meaning.lemma "run", only the word from "runs" is kept.
    learningWords.forEach { learningWord ->
        if (uniquedLemma.add(learningWord.meaning.lemma)) {
            uniqueLearningWords.add(learningWord)
        }
    }

    return VocabularyMaterial(
        articleId = digest.id,
        title = digest.title,
        words = uniqueLearningWords.take(500)
    )
}
