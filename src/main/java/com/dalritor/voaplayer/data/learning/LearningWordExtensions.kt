/*
 * Formats a learning word as its spelling, a dash, then its meaning.
 */
package com.dalritor.voaplayer.data.learning

import com.dalritor.voaplayer.words.toDisplay

fun LearningWord.toDisplay() : String {
    return "${spell.toDisplay()} - ${meaning.toDisplay()}"
}
