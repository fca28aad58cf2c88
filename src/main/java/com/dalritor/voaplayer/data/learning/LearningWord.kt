/*
 * Pairs a word's text and lemma with its definition and a reassignable spelling.
 */
package com.dalritor.voaplayer.data.learning

import com.dalritor.voaplayer.shuffled.WordSpell
import com.dalritor.voaplayer.words.WordDefinition

data class LearningWord(
    val text: String,
    val lemma: String,
    val meaning: WordDefinition,
    var spell: WordSpell
)
