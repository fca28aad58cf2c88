/*
 * Serializable record of one token: its text, part of speech, dependency edge read from the key
 * dependency_edge, and its lemma.
 */
package com.dalritor.voaplayer.data.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Token(
    val text: TextContent,
    val pos: Pos,
    @SerialName("dependency_edge")
    val dependencyEdge: DependencyEdge,
    val lemma: String
)
