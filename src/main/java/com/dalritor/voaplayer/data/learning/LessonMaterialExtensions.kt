/*
 * Maps a parsed Lesson onto a LessonMaterial, copying fields one to one.
 */
package com.dalritor.voaplayer.data.learning

import com.dalritor.voaplayer.data.json.Lesson

val Lesson.lessonMaterial: LessonMaterial
    get() {
        // A null video URL becomes an empty string, so videoUrl is never null.
        return LessonMaterial(
            lessonId = this.id,
            title = this.title,
            level = this.level,
            lesson = lesson,
            videoUrl = this.videoUrl ?: ""
        )
    }
