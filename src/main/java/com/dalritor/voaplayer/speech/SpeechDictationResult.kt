/*
 * Lists the states that SpeechDictation posts during a session: Empty after reset, the Ready and
 * Listening prompts, partial text, an error message and the final scored result.
 */
package com.dalritor.voaplayer.speech

import androidx.compose.ui.text.AnnotatedString

sealed class SpeechDictationResult {
    object Empty: SpeechDictationResult()
    data class Ready(val prompt: String): SpeechDictationResult()
    data class Listening(val prompt: String): SpeechDictationResult()

    data class Error(
        val message: String
    ): SpeechDictationResult()

    data class PartialResult(
        val partialDictated: String?
    ): SpeechDictationResult()

    /**
     * dictated is null when the recognizer returned no hypothesis.
     */
    data class Result(
        val dictated: String?,
        val diff: AnnotatedString?,
        val similarity: Float = 0f
    ): SpeechDictationResult()
}
