/*
 * Serializable name/value string pair; missing JSON keys decode to empty strings.
 */
package com.dalritor.voaplayer.data.json

import kotlinx.serialization.Serializable

@Serializable
data class StatsItem(
    val name: String = "",
    val value: String = "",
)
