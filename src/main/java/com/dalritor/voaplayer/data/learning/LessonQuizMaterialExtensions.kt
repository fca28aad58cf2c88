/*
 * Turns a parsed Quiz into quiz material with a lesson-based title and shuffled answer choices.
 */
package com.dalritor.voaplayer.data.learning

import com.dalritor.voaplayer.data.json.Quiz

val Quiz.quizMaterial: LessonQuizMaterial
    get() {
        // Lesson 3 yields "Lesson 3: Quiz"; a null lesson yields plain "Quiz".
        val title = lesson?.let { "Lesson ${it}: Quiz" } ?: "Quiz"

        // Shuffles in place on the source questions, so every read of this property reorders them
        // again.
        this.questions.forEach {
            it.choices = it.choices.shuffled()
        }

        return LessonQuizMaterial(
            quizId = this.id,
            title = title,
            questions = this.questions
        )
    }
