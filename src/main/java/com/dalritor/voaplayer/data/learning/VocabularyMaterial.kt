package com.dalritor.voaplayer.data.learning

/**
 * Empty defaults give a blank material with no words.
 */
data class VocabularyMaterial(
    val articleId: String = "",
    val title: String = "",
    val words: List<LearningWord> = emptyList()
)
