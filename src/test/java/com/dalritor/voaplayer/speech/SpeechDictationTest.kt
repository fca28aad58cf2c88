/*
 * Tests SpeechDictation against Robolectric's SpeechRecognizer shadow. start returns a holder
 * whose value moves through Ready, Error and Result as the test triggers the recognizer's
 * callbacks, and a Result scores the heard text against the sentence and carries a styled diff.
 */
package com.dalritor.voaplayer.speech

import android.os.Bundle
import android.speech.SpeechRecognizer
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpeechDictationTest {
    private val recognizer = SpeechRecognizer.createSpeechRecognizer(ApplicationProvider.getApplicationContext())
    private val dictation = SpeechDictation(recognizer)

    /**
     * Packs the heard strings as the recognizer's RESULTS_RECOGNITION list.
     */
    private fun results(vararg heard: String) = shadowOf(recognizer).triggerOnResults(Bundle().apply {
        putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*heard))
    })

    @Test
    fun theSameWordsSpokenScoreInFullHoweverTheSentenceWritesThem() {
        // Each pair differs only in writing: case, punctuation, an apostrophe, "5%" against "5
        // percent", a hyphen, a bracketed word absent from what was heard, and "10:30" against
        // "1030". All are expected to score 1.
        listOf(
            "Prices rose 5% in the long-term, Ruiz (VOA) said." to "prices rose 5 percent in the long term Ruiz said",
            "It's 10:30 now!" to "its 1030 now",
        ).forEach { (sentence, heard) ->
            val shown = dictation.start(sentence)
            results(heard)
            val result = shown.value as SpeechDictationResult.Result
            // The sentence is the assertion's message, naming the pair that fails.
            assertEquals(sentence, 1f, result.similarity)
            // nothing struck out or added
            assertEquals(heard.lowercase(), result.diff!!.text)
            assertEquals(emptyList<Any>(), result.diff.spanStyles)
        }
    }

    @Test
    fun aRecognitionErrorStaysShownUntilTheNextStart() {
        val shown = dictation.start("Volunteers sit at long tables.")
        shadowOf(recognizer).triggerOnReadyForSpeech(Bundle())
        assertEquals(SpeechDictationResult.Ready("Start speaking now"), shown.value)
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        val noMatch = SpeechDictationResult.Error("Didn't catch that. Try speaking again.")
        assertEquals(noMatch, shown.value)
        // a late ready from the recognizer and a client error leave the message in place
        shadowOf(recognizer).triggerOnReadyForSpeech(Bundle())
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_CLIENT)
        assertEquals(noMatch, shown.value)
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NETWORK)
        // A network error does replace the message, unlike the client error before it.
        assertEquals(SpeechDictationResult.Error("Your connection seems off. Please check your network."), shown.value)

        // The holder this start returns is ignored; the test keeps reading the first one, so start
        // is expected to publish to the same holder.
        dictation.start("Volunteers sit at long tables.")
        shadowOf(recognizer).triggerOnReadyForSpeech(Bundle())
        assertEquals(SpeechDictationResult.Ready("Start speaking now"), shown.value)
        // nothing heard: the sentence is scored against silence
        shadowOf(recognizer).triggerOnResults(Bundle())
        val result = shown.value as SpeechDictationResult.Result
        assertEquals(null, result.dictated)
        assertEquals(0f, result.similarity)
        // With nothing heard, the diff shows the sentence itself, lower-cased and without its
        // final period.
        assertEquals("volunteers sit at long tables", result.diff!!.text)
    }
}
