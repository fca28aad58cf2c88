/*
 * Holds one article record decoded from JSON by kotlinx.serialization, with the @SerialName
 * annotations mapping snake_case keys onto camelCase properties.
 */
package com.dalritor.voaplayer.data.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails when any key is missing; learning and stats
 * decode as nested lists of LearningItem and StatsItem.
 */
@Serializable
data class Article(
    val id: String,
    val version: Int,
    val title: String,
    val summary: String,
    val program: String,
    @SerialName("published_at")
    val publishedAt: String,
    @SerialName("cover_image")
    val coverImage: String,
    @SerialName("cover_image_caption")
    val coverImageCaption: String,
    @SerialName("package_checksum")
    val packageChecksum: String,
    @SerialName("package_size")
    val packageSize: Long,
    val learning: List<LearningItem>,
    val stats: List<StatsItem>
)
