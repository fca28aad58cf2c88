/*
 * Drives the Speaking screen under Robolectric. It downloads an article, opens Speaking, taps a
 * sentence and checks that the media player was pointed at that sentence's clip. It then taps the
 * microphone button twice: first with the record-audio rationale flag set, then with the
 * permission granted. A create listener collects every MediaPlayer the app builds so the newest
 * one can be inspected, and the shadow speech recognizer is fed a fixed results bundle. The
 * refused case must run before the grant, because its check that no intent was sent uses the same
 * recognizer shadow as the granted case.
 */
package com.dalritor.voaplayer.ui.screen.speaking

import android.Manifest
import android.media.MediaPlayer
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.ShadowPlaybackMediaPlayer
import com.dalritor.voaplayer.clickOnceShown
import com.dalritor.voaplayer.described
import com.dalritor.voaplayer.downloadArticle
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.waitWithClock
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.util.DataSource

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h720dp", shadows = [ShadowPlaybackMediaPlayer::class])
class SpeakingTest {
    @get:Rule
    val compose = MainActivityRule()

    /**
     * Matches the whole node text (substring = false), so a longer label that merely contains the
     * expected text does not end the wait; the wait runs on the rule's clock rather than real
     * time.
     */
    private fun waitFor(text: String) = compose.waitWithClock { compose.shown(text, substring = false) }

    @Test
    fun spokenSentenceIsScoredAndDiffedOnceTheMicrophoneIsAllowed() {
        val players = mutableListOf<MediaPlayer>()
        // The listener is set before the download and the navigation, so every player the app
        // creates is captured, including the one for the tapped sentence; players.last() is then
        // the newest.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val folder = compose.downloadArticle()
        compose.clickOnceShown("Speaking")
        val sentence = "Volunteers sit at long tables and try to fix them."
        waitFor(sentence)
        // selecting a sentence plays it
        compose.onNodeWithText(sentence).performClick()
        compose.waitForIdle()
        // The expected source is built from the folder downloadArticle returned, and both sides go
        // through DataSource, so the comparison matches how the shadow records the source.
        assertEquals(DataSource.toDataSource(File(folder, "repair-cafe-s03.wav").path), shadowOf(players.last()).dataSource)

        // the microphone was refused before: the app asks for it in the system settings and does not listen
        shadowOf(compose.activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        compose.onNodeWithContentDescription("Speaking now").performClick()
        waitFor("Microphone permission required\nPlease open App info in system settings and allow it to access to the speech recognition service.")
        // This recognizer shadow is kept for the granted case below; a null last intent here shows
        // that the refused path never started listening.
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertNull(recognizer.lastRecognizerIntent)

        // The grant only affects permission checks made after it; the rationale flag is still set,
        // yet the next tap must now start recognition.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // the button stands hidden while the message shows
        compose.waitWithClock { compose.described("Speaking now") }
        compose.onNodeWithContentDescription("Speaking now").performClick()
        compose.waitForIdle()
        // lastRecognizerIntent is non-null here only because the second tap reached the
        // recognizer.
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.lastRecognizerIntent.action)
        // The single candidate under RESULTS_RECOGNITION is lower case, has no full stop and says
        // "table" for "tables", so one input exercises both the normalising and the word diff.
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("volunteers sit at long table and try to fix them"))
        })
        // case and punctuation don't count; the missed word is struck out and the heard one put after it
        waitFor("volunteers sit at long tablestable and try to fix them")
        // The score is matched as the exact text, so any change to scoring for this input must
        // update this expected value.
        waitFor("98%")
        // Taken only after both the diff and the score have appeared, so the image shows the
        // scored state.
        compose.activity.saveScreenshot("speaking")
    }
}
