/*
 * Serves word look-ups from a dictionary bundled as two JSON assets. The lazy map is built on the
 * first call to word or search, joining examples to definitions by lower-cased lemma, and both
 * functions read only that map.
 */
package com.dalritor.voaplayer.words

import android.content.Context

import com.dalritor.voaplayer.data.learning.LearningWord
import com.dalritor.voaplayer.shuffled.WordSpell

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The dictionary bundled in assets/words, read once on first use: definitions.json holds the
 * definitions, examples.json the example sentences joined to them by lemma.
 */
class LookUp(private val context: Context) {
    /**
     * ignoreUnknownKeys lets both JSON files carry fields the data classes do not declare.
     */
    private val format = Json { ignoreUnknownKeys = true }

    // Keyed by lower-case lemma.
    private val definitions: Map<String, WordDefinition> by lazy {
        // associate keeps the last entry for a repeated lemma, so a later examples.json entry
        // replaces an earlier one.
        val examples = format.decodeFromString<List<WordExample>>(readAsset("words/examples.json"))
            .associate { it.lemma.lowercase() to it.examples }
        // A definition with no entry in examples.json keeps its own examples, and associateBy also
        // keeps the last of any repeated lemmas.
        format.decodeFromString<List<WordDefinition>>(readAsset("words/definitions.json"))
            .onEach { it.examples = examples[it.lemma.lowercase()] ?: it.examples }
            .associateBy { it.lemma.lowercase() }
    }

    /**
     * use closes the asset stream even when reading fails.
     */
    private fun readAsset(fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }

    /**
     * The lemma is looked up first, then the text as written; null when the dictionary has
     * neither. The word carries the dictionary's lemma, the one its spell asks for, so words
     * with one meaning share one lemma.
     */
    fun word(text: String, lemma: String): LearningWord? {
        // Text "ran" with lemma "run" tries "run" first and tries "ran" only if "run" is absent;
        // both keys are lower-cased, so case never matters.
        val meaning = definitions[lemma.lowercase()] ?: definitions[text.lowercase()] ?: return null
        return LearningWord(
            text = text,
            lemma = meaning.lemma,
            meaning = meaning,
            spell = WordSpell(meaning.lemma)
        )
    }

    // Empty text gives every word; otherwise lemmas containing the text, ignoring case.
    fun search(text: String): List<WordDefinition> =
        if (text.isEmpty()) definitions.values.toList()
        else definitions.values.filter { it.lemma.contains(text.trim(), ignoreCase = true) }
}
