/*
 * Holds one lesson's data for kotlinx.serialization; id, title, level and lesson must be present
 * when decoding.
 */
package com.dalritor.voaplayer.data.json

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be missing from the input, and then decode as null.
 */
@Serializable
data class Lesson(
    val id: String,
    val title: String,
    val level: Int,
    val lesson: Int,
    val coverUrl: String? = null,
    val videoUrl: String? = null,
    val keywords: List<String>? = null,
    val descriptions: List<String>? = null,
    val conversation: List<String>? = null
)
