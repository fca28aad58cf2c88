/*
 * Holds one serializable question; coverUrl and videoUrl default to null when absent from the
 * input.
 */
package com.dalritor.voaplayer.data.json

import kotlinx.serialization.Serializable

@Serializable
data class Question(
    val caption: String,
    val question: String,
    val explanation: String,
    val coverUrl: String? = null,
    val videoUrl: String? = null,
    var choices: List<Answer>,
)
