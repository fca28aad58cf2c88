/*
 * Pairs a lemma with its example sentences for kotlinx.serialization.
 */
package com.dalritor.voaplayer.words

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded JSON uses keys l and e, not property names.
 */
@Serializable
data class WordExample(
    @SerialName("l")
    val lemma: String,
    @SerialName("e")
    val examples: List<ExampleSentence>
)
