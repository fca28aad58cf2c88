/*
 * Plain lesson record; every field has a default, so an empty instance can be built.
 */
package com.dalritor.voaplayer.data.learning

data class LessonMaterial(
    val lessonId: String = "",
    val title: String = "",
    val level: Int = 0,
    val lesson: Int = 0,
    val videoUrl: String = ""
)
