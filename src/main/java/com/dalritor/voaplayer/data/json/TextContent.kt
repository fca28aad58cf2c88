/*
 * Serializable text with an integer offset; both fields are required when decoding.
 */
package com.dalritor.voaplayer.data.json

import kotlinx.serialization.Serializable

@Serializable
data class TextContent(
    val content: String,
    val offset: Int,
)
