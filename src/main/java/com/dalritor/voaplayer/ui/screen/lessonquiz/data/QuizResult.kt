/*
 * Counts correct answers against the total number of questions in a quiz.
 */
package com.dalritor.voaplayer.ui.screen.lessonquiz.data

data class QuizResult(val correctAnswers: Int, val totalQuestions: Int)
