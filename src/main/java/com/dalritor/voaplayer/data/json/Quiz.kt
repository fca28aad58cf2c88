/*
 * Groups questions under an id; lesson is null when absent.
 */
package com.dalritor.voaplayer.data.json

import kotlinx.serialization.Serializable

@Serializable
data class Quiz(
    val id: String,
    val lesson: Int? = null,
    val questions: List<Question>
)
