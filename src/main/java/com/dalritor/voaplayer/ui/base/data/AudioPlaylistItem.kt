/*
 * Pairs an id string with a File; the data class compares both fields for equality.
 */
package com.dalritor.voaplayer.ui.base.data

import java.io.File

data class AudioPlaylistItem(
    val id: String,
    val file: File,
)
