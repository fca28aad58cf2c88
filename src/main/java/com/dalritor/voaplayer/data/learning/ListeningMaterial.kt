/*
 * Describes one article for listening: id, title, cover image, star flag, stats as text pairs,
 * duration and sentences, each with a default.
 */
package com.dalritor.voaplayer.data.learning

data class ListeningMaterial(
    val articleId: String = "",
    val title: String = "",
    val coverImage: String = "",
    val isStarred: Boolean = false,
    val stats: List<Pair<String, String>> = listOf(),
    val duration: Float = 0F,
    val sentences: List<LearningSentence> = listOf()
)
