/*
 * Walks the Bookmarked screen end to end. Two sentences are bookmarked in Listening and then,
 * opened from the home drawer, are listed under their article, played singly and in sequence,
 * scored against recognised speech, sent to the translation page, removed with and without UNDO,
 * and opened back in Listening. Bookmarking copies each sentence's WAV into filesDir/bookmarked,
 * and playback is checked by matching the newest MediaPlayer's data source against the files in a
 * folder. Every player created is collected through a create listener. Each bookmarked file is
 * registered with a 1-second duration, so advancing the clock ends a sentence.
 */
package com.dalritor.voaplayer.ui.screen.bookmarked

import android.Manifest
import android.media.MediaPlayer
import android.os.Bundle
import android.speech.SpeechRecognizer
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.espresso.Espresso
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.ShadowPlaybackMediaPlayer
import com.dalritor.voaplayer.advance
import com.dalritor.voaplayer.described
import com.dalritor.voaplayer.downloadArticle
import com.dalritor.voaplayer.openHomeDrawerItem
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.waitWithClock
import com.dalritor.voaplayer.webView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.util.DataSource

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = [ShadowPlaybackMediaPlayer::class])
class BookmarkedTest {
    @get:Rule
    val compose = MainActivityRule()

    private val title = "Repair Cafe Gives Broken Things a Second Life"
    private val first = "On the first Saturday of every month, a community hall in Port Ellis fills with broken things."
    private val second = "People carry in lamps that will not turn on, radios without sound and bicycles with flat tires."
    /**
     * Filled by the create listener set during the test, in creation order.
     */
    private val players = mutableListOf<MediaPlayer>()

    /** The last player made (the screen's), and the sentence file it plays from [folder]. */
    private fun player() = Shadow.extract<ShadowPlaybackMediaPlayer>(players.last())
    private val retained get() = File(compose.activity.filesDir, "bookmarked") // PackageAgent's bookmarked audio
    /**
     * Returns the name of the one file in folder whose DataSource equals the player's; single()
     * fails if none or several match, and !! fails if the folder does not exist.
     */
    private fun playing(folder: File = retained) = folder.listFiles()!!.single { DataSource.toDataSource(it.path) == player().dataSource }.name

    @Test
    fun bookmarkedSentencesAreListedUnderTheirArticleAndPlayedSaidTranslatedRemovedAndOpened() {
        // Granted up front for the speech step, which starts a speech recognizer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // two sentences bookmarked in Listening, where the article opens
        val learnings = compose.downloadArticle()
        compose.waitWithClock { compose.shown(second, substring = false) }
        compose.onNodeWithText("Tap to close").performClick()
        compose.onNodeWithText(first).performTouchInput { swipeRight(0f, 300f) }
        compose.onNodeWithText(second).performTouchInput { swipeRight(0f, 300f) }
        // Two bookmarks mean two files copied into the bookmarked folder; this is waited on
        // because the copy is asynchronous.
        compose.waitWithClock { retained.list()?.size == 2 }
        // Each retained file gets a 1,000 ms duration and 0 ms preparation delay, so advancing the
        // clock by 1,100 ms finishes one sentence.
        retained.listFiles()!!.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.path), ShadowMediaPlayer.MediaInfo(1_000, 0)) }
        // The listener is set only now, so players made while bookmarking are not collected.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }

        // Bookmarked, from the home drawer: both under the article's title, the newest selected
        Espresso.pressBack()
        compose.openHomeDrawerItem("Bookmarked")
        compose.waitWithClock { compose.shown(title, substring = false) && compose.shown(first, substring = false) && compose.shown(second, substring = false) && compose.described("Play all") }
        // The title's bottom edge lies at or above the second sentence's top edge, so the sentence
        // is drawn under its heading.
        assertTrue(compose.onNodeWithText(title).getBoundsInRoot().bottom <= compose.onNodeWithText(second).getBoundsInRoot().top)
        compose.activity.saveScreenshot("bookmarked")

        // play one, from its retained audio, at the speed chosen
        compose.onNodeWithText("1.0x").performClick()
        compose.onNodeWithText("1.5").performClick()
        compose.onNodeWithContentDescription("Play").performClick()
        compose.waitWithClock { compose.described("Stop") }
        // The second sentence, bookmarked last, is the selected one, so Play plays s02.
        assertEquals("repair-cafe-s02.wav", playing())
        // The speed picked in the menu, 1.5, reaches the player's playback params.
        assertEquals(1.5f, player().params.speed)
        // 1,100 ms passes the 1,000 ms duration, so playback completes and the button turns back
        // to Play.
        compose.advance(1_100)
        compose.waitWithClock { compose.described("Play") && !players.last().isPlaying }

        // play all: the list from the selected sentence on, then it stops
        compose.onNodeWithContentDescription("Play all").performClick()
        // Play all starts at the selected sentence, s02, moves on to s01 after one duration, and
        // ends after that.
        compose.waitWithClock { compose.described("Stop all") && playing() == "repair-cafe-s02.wav" }
        compose.advance(1_100)
        assertEquals("repair-cafe-s01.wav", playing())
        compose.advance(1_100)
        compose.waitWithClock { compose.described("Play all") }

        // say it: the spoken sentence is scored
        compose.onNodeWithContentDescription("Speech").performClick()
        compose.waitForIdle()
        // The fake recognizer returns exactly the second sentence as its result, which the screen
        // scores as 100%.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(second))
        })
        compose.waitWithClock { compose.shown("100%", substring = false) }

        // translate it in the translation page, then back
        compose.onNodeWithContentDescription("Translate").performClick()
        // Waits until the window holds a WebView that has loaded a URL; the sentence is passed
        // URL-encoded, with spaces as +, in the text parameter.
        compose.waitWithClock { compose.activity.window.decorView.webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        assertTrue(shadowOf(compose.activity.window.decorView.webView()).lastLoadedUrl.contains("text=People+carry+in+lamps"))
        Espresso.pressBack()

        // remove one by swipe, then UNDO
        compose.waitWithClock { compose.shown(second, substring = false) }
        compose.onNodeWithText(second).performTouchInput { swipeRight(0f, 300f) }
        // The message joins "Deleted bookmark!" and the sentence with a newline, while the
        // sentence row is already gone.
        compose.waitWithClock { compose.shown("Deleted bookmark!\n$second", substring = false) && !compose.shown(second, substring = false) }
        compose.onNodeWithText("UNDO").performClick()
        compose.waitWithClock { compose.shown(second, substring = false) }
        // removed without UNDO: its retained audio goes with the message
        compose.onNodeWithText(first).performTouchInput { swipeRight(0f, 300f) }
        // s01.wav must disappear from the bookmarked folder, while s02.wav, whose removal was
        // undone, stays.
        compose.waitWithClock { !compose.shown(first, substring = false) && !File(retained, "repair-cafe-s01.wav").exists() }
        assertTrue(File(retained, "repair-cafe-s02.wav").exists())

        // open it in Listening, at its sentence (the second)
        compose.onNodeWithText(second).performClick()
        compose.onNodeWithContentDescription("More").performClick()
        compose.onNodeWithText("Listening").performClick()
        // "2/11" is the sentence position out of the article's 11, so Listening opened at the
        // second sentence.
        compose.waitWithClock { compose.shown("2/11", substring = false) && compose.described("Play") }
        compose.advance(1_000)
        compose.onNodeWithContentDescription("Play").performClick()
        compose.waitWithClock { compose.described("Stop") }
        // Here the file must come from the article's learning folder, not from the bookmarked
        // copy.
        assertEquals("repair-cafe-s02.wav", playing(learnings))
    }
}
