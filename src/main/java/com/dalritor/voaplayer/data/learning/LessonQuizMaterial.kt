/*
 * Quiz record with an id, a display title and a question list, all defaulted.
 */
package com.dalritor.voaplayer.data.learning

import com.dalritor.voaplayer.data.json.Question

data class LessonQuizMaterial(
    val quizId: String = "",
    val title: String = "",
    val questions: List<Question> = listOf()
)
