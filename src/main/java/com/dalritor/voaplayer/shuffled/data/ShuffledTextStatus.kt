/*
 * Word states: shown from the start, filled in by the player, or still hidden.
 */
package com.dalritor.voaplayer.shuffled.data

enum class ShuffledTextStatus {
    VISIBLE,
    DISCOVERED,
    BLANK
}
