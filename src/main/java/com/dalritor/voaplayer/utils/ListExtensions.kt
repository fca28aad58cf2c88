/*
 * Pads grid data and checks bookmark state for list contents.
 */
package com.dalritor.voaplayer.utils

import com.dalritor.voaplayer.database.models.BookmarkedSentence

fun List<Pair<String, String>>.fillToGridSize(size: Int): List<Pair<String, String>> {
    val mutableList = this.toMutableList()
    // Adds empty pairs until the size divides evenly: 5 items with size 3 gives 6.
    while (mutableList.size.rem(size) != 0) {
        mutableList.add(Pair("", ""))
    }
    return mutableList
}

fun List<BookmarkedSentence>.isBookmarked(sentenceId: String): Boolean =
    this.find { it.id == sentenceId }?.bookmarkedAt != null
