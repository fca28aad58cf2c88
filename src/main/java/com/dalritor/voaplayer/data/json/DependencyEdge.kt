/*
 * Serializable pair of a head token index and a label, stored under the key head_token_index.
 */
package com.dalritor.voaplayer.data.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DependencyEdge(
    @SerialName("head_token_index") val headTokenIndex: Int,
    val label: String
)
