/*
 * Quiz preparation states: Success carries a title and a quiz id, and Error carries a message and
 * an optional exception.
 */
package com.dalritor.voaplayer.ui.base.data

sealed class LessonQuizPreparingResult {
    object Preparing: LessonQuizPreparingResult()
    data class Success(val title: String, val quizId: String): LessonQuizPreparingResult()
    data class Error(val message: String, val cause: Exception? = null): LessonQuizPreparingResult()
}
