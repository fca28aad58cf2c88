/*
 * One answer tile, keyed by its word's position and flagged once matched.
 */
package com.dalritor.voaplayer.shuffled.data

data class ShuffledText(val index: Int, val text: String, var isMatched: Boolean = false)
