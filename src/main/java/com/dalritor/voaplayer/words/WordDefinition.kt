/*
 * Pairs a lemma with its definition and optional example sentences.
 */
package com.dalritor.voaplayer.words

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent l or d decode as empty strings; examples keeps its property name and defaults to null.
 */
@Serializable
data class WordDefinition(
    @SerialName("l")
    val lemma: String="",
    @SerialName("d")
    val definition: String="",
    var examples: List<ExampleSentence>?=null
) {
}
