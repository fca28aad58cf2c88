package com.dalritor.voaplayer.data.json

import kotlinx.serialization.Serializable

/**
 * LearningItem - model for learning materials
 *
 * Data structure:
 * - id: identifier of the item
 * - name: human-readable name of the item
 */

@Serializable
data class LearningItem(
    val id: String,
    val name: String
)
