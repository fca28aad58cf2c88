/*
 * Bundles quiz progress with an optional next question index, result and question, each defaulting
 * empty.
 */
package com.dalritor.voaplayer.ui.screen.lessonquiz.data

import com.dalritor.voaplayer.data.json.Question

data class IndexedQuestion(
    val progress: Float = 0f,
    val nextQuestionIndex: Int? = null,
    val result: QuizResult? = null,
    val question: Question? = null
)
