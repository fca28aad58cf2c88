/*
 * Holds one word's position, text and mutable status, and renders it with underline tags around
 * discovered and blank words.
 */
package com.dalritor.voaplayer.shuffled.data

import com.dalritor.voaplayer.utils.toBlank

data class DisplayText(val index: Int, val text: String, var status: ShuffledTextStatus)

fun DisplayText.toDisplay() = when (status) {
    ShuffledTextStatus.VISIBLE -> text
    ShuffledTextStatus.DISCOVERED -> "<underline>${text}</underline>"
    ShuffledTextStatus.BLANK -> "<underline>${text.toBlank()}</underline>"
}
