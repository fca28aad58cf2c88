/*
 * States of preparing a lesson: Preparing while work runs, Success holding the prepared
 * LessonMaterial, or Error with a message and an optional cause.
 */
package com.dalritor.voaplayer.ui.base.data

import com.dalritor.voaplayer.data.learning.LessonMaterial

sealed class LessonPreparingResult {
    object Preparing: LessonPreparingResult()
    data class Success(val material: LessonMaterial): LessonPreparingResult()
    data class Error(val message: String, val cause: Exception? = null): LessonPreparingResult()
}
