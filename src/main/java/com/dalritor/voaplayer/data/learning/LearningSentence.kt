/*
 * Holds one sentence for learning: its id, text and duration, plus a replaceable dictation value
 * that starts as a new DictationalSentence.
 */
package com.dalritor.voaplayer.data.learning

import com.dalritor.voaplayer.shuffled.DictationalSentence

data class LearningSentence(
    val id: String,
    val text: String,
    val duration: Float,
    var dictation: DictationalSentence = DictationalSentence(),
)
