/*
 * Holds one example sentence, serialized under the short names u and t.
 */
package com.dalritor.voaplayer.words

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExampleSentence(
    @SerialName("u") val uuid: String,
    @SerialName("t") val text: String
)
