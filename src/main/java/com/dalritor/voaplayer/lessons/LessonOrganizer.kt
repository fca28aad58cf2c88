/*
 * Loads the bundled lesson and quiz lists from JSON assets and finds entries by level or id with
 * linear scans.
 */
package com.dalritor.voaplayer.lessons

import android.content.Context

import com.dalritor.voaplayer.data.json.Lesson
import com.dalritor.voaplayer.data.json.Quiz

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Lessons and quizzes bundled in assets/lessons, read once on first use. A quiz shares its id with
 * the lesson that carries it.
 */
class LessonOrganizer(private val context: Context) {
    private val format = Json { ignoreUnknownKeys = true }

    /**
     * A missing or malformed asset throws on first access. lazy keeps no value after a throw, so
     * the next access reads the file again.
     */
    private val lessons: List<Lesson> by lazy {
        format.decodeFromString<List<Lesson>>(readAsset("lessons/lessons.json"))
    }

    private val quizzes: List<Quiz> by lazy {
        format.decodeFromString<List<Quiz>>(readAsset("lessons/quizzes.json"))
    }

    private fun readAsset(fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }

    // Keeps the order of the bundled file.
    fun findByLevel(level: Int): List<Lesson> = lessons.filter { it.level == level }

    /**
     * The first match wins, so a repeated id resolves to its earliest entry, and an unknown id
     * gives null.
     */
    fun findById(id: String): Lesson? = lessons.firstOrNull { it.id == id }

    fun findQuiz(id: String): Quiz? = quizzes.firstOrNull { it.id == id }
}
