/*
 * Runs one speech-recognition session against an expected sentence and reports progress through a
 * single LiveData. start stores the expected text, clears the error state and begins listening.
 * The recognizer then calls the RecognitionListener methods, which post Ready, Listening,
 * PartialResult, Error or Result values. On a final result, the top hypothesis is simplified,
 * diffed word by word against the simplified expected text and scored for similarity. reset stops
 * listening and posts Empty.
 */
package com.dalritor.voaplayer.speech

import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.MutableLiveData
import com.dalritor.voaplayer.utils.text.toAnnotatedParagraph
import com.dalritor.voaplayer.utils.text.toAnnotatedString
import com.dalritor.voaplayer.utils.toSimplifiedComparison
import com.github.difflib.text.DiffRowGenerator
import info.debatty.java.stringsimilarity.RatcliffObershelp
import java.util.Locale
import javax.inject.Inject

class SpeechDictation @Inject constructor(
    private val speechRecognizer: SpeechRecognizer,
) : RecognitionListener {
    /**
     * Merges both texts into one line: words only in the expected text are wrapped in line-through
     * tags and words only in the dictation in strong-warning tags.
     */
    private val diffGenerator: DiffRowGenerator = DiffRowGenerator.create()
        .showInlineDiffs(true)
        .mergeOriginalRevised(true)
        .inlineDiffByWord(true)
        .oldTag { f -> if (f) "<line-through>" else "</line-through>" }
        .newTag { f -> if (f) "<strong-warning>" else "</strong-warning>" }
        .build()

    private val similarityEvaluator = RatcliffObershelp()
    private var originalText: String = ""
    /**
     * Holds the last non-client error since start or reset; while it is non-zero, Ready and
     * Listening updates are skipped so a posted error is not replaced by a prompt.
     */
    private var errorCode = NO_ERROR

    /**
     * Both strings are simplified first, so the diff and the score ignore whatever
     * toSimplifiedComparison strips. With single-line inputs the generator returns one row, and
     * because the original and revised texts are merged, that row's oldLine already holds the
     * combined, tagged text. The score lies in 0..1, with identical strings scoring 1.
     */
    private fun evaluate(original: String, dictated: String): Pair<AnnotatedString, Float> {
        val simpleOriginal = original.toSimplifiedComparison()
        val simpleDictated = dictated.toSimplifiedComparison()
        val diff =  diffGenerator.generateDiffRows(listOf(simpleOriginal), listOf(simpleDictated))
        val diffString = diff[0].oldLine.toAnnotatedParagraph().toAnnotatedString()

        val similarity = similarityEvaluator.similarity(simpleOriginal, simpleDictated).toFloat()
        return Pair(diffString, similarity)
    }

    /**
     * One LiveData instance serves every session; start returns this same object each time, so
     * observers keep receiving later sessions' updates.
     */
    private var dictationResult = MutableLiveData<SpeechDictationResult>()

    init {
        speechRecognizer.setRecognitionListener(this)
    }

    override fun onReadyForSpeech(params: Bundle?) {
        Log.d("DICTATED", "onReadyForSpeech")
        if (errorCode == NO_ERROR) {
            dictationResult.value = SpeechDictationResult.Ready("Start speaking now")
        }
    }

    override fun onBeginningOfSpeech() {
        Log.d("DICTATED", "onBeginningOfSpeech")
        if (errorCode == NO_ERROR) {
            dictationResult.value = SpeechDictationResult.Listening("...")
        }
    }

    override fun onRmsChanged(rmsdB: Float) {
        Log.d("DICTATED", "onRmsChanged")
    }

    override fun onBufferReceived(buffer: ByteArray?) {
        Log.d("DICTATED", "onBufferReceived")
    }

    override fun onEndOfSpeech() {
        Log.d("DICTATED", "onEndOfSpeech")
    }

    override fun onError(error: Int) {
        Log.d("DICTATED", "onError: $error")

        // Client errors are ignored and leave the current state untouched
        val errorMessage = when (error) {
            SpeechRecognizer.ERROR_CLIENT -> ""
            SpeechRecognizer.ERROR_NETWORK -> "Your connection seems off. Please check your network."
            SpeechRecognizer.ERROR_NO_MATCH -> "Didn't catch that. Try speaking again."
            else -> "An error occurred, and we were unable to recognize the speech."
        }

        // Storing the code here is what blocks later Ready and Listening callbacks until start or
        // reset clears it.
        if (errorMessage.isNotEmpty()) {
            errorCode = error
            dictationResult.value = SpeechDictationResult.Error(errorMessage)
        }
    }

    override fun onResults(results: Bundle?) {
        val dictatedText = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        Log.d("DICTATED", "onResults: ${dictatedText?.joinToString()}")

        // A missing or empty result list is scored as empty text, while Result still carries null
        // as the dictated value.
        val topDictated = dictatedText?.firstOrNull()
        val (diff, similarity) = evaluate(originalText, topDictated ?: "")
        dictationResult.value = SpeechDictationResult.Result(topDictated, diff, similarity)
    }

    /**
     * These arrive only because start sets EXTRA_PARTIAL_RESULTS, and they are posted even after
     * an error.
     */
    override fun onPartialResults(partialResults: Bundle?) {
        val partialText = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        Log.d("DICTATED", "onPartialResults: ${partialText?.joinToString()}")
        dictationResult.value = SpeechDictationResult.PartialResult(partialText?.firstOrNull())
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
        Log.d("DICTATED", "onEvent")
    }

    /**
     * The error code is cleared and the expected text stored before startListening, so callbacks
     * from the new session are neither suppressed nor compared against the previous sentence.
     */
    fun start(originalText: String): MutableLiveData<SpeechDictationResult> {
        Log.d("DICTATED", "start")
        errorCode = NO_ERROR
        val speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // Recognition is requested in US English, regardless of the device locale.
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.US.toString())
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        }

        this.originalText = originalText

        speechRecognizer.startListening(speechRecognizerIntent)
        return dictationResult
    }

    /**
     * Posts Empty and clears the error code, so the next session's prompts are shown again.
     */
    fun reset() {
        speechRecognizer.stopListening()
        dictationResult.value = SpeechDictationResult.Empty
        errorCode = NO_ERROR
    }
}
