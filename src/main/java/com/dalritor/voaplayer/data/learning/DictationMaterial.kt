package com.dalritor.voaplayer.data.learning

/**
 * To construct dictation learning
 */
data class DictationMaterial(
    val articleId: String = "",
    val title: String = "",
    val coverImage: String = "",
    val isStarred: Boolean = false,
    val stats: List<Pair<String, String>> = emptyList(),
    val duration: Float = 0f,
    val sentences: List<LearningSentence> = emptyList(),
)
