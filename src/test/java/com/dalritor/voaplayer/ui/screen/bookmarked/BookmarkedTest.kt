package com.dalritor.voaplayer.ui.screen.bookmarked

import android.Manifest
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.espresso.Espresso
import com.dalritor.voaplayer.ContentServerRule
import com.dalritor.voaplayer.ShadowPlaybackMediaPlayer
import com.dalritor.voaplayer.downloadArticle
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.ui.main.MainActivity
import com.dalritor.voaplayer.waitWithClock
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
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
    private val server = ContentServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private val title = "Repair Cafe Gives Broken Things a Second Life"
    private val first = "On the first Saturday of every month, a community hall in Port Ellis fills with broken things."
    private val second = "People carry in lamps that will not turn on, radios without sound and bicycles with flat tires."
    private val players = mutableListOf<MediaPlayer>()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun described(text: String) = compose.onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty()
    /** The last player made (the screen's), and the sentence file it plays from [folder]. */
    private fun player() = Shadow.extract<ShadowPlaybackMediaPlayer>(players.last())
    private val retained get() = File(compose.activity.filesDir, "bookmarked") // PackageAgent's bookmarked audio
    private fun playing(folder: File = retained) = folder.listFiles()!!.single { DataSource.toDataSource(it.path) == player().dataSource }.name
    private fun advance(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        compose.waitForIdle()
    }
    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun bookmarkedSentencesAreListedUnderTheirArticleAndPlayedSaidTranslatedRemovedAndOpened() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // two sentences bookmarked in Listening, where the article opens
        val learnings = compose.downloadArticle()
        compose.waitWithClock { shown(second) }
        compose.onNodeWithText("Tap to close").performClick()
        compose.onNodeWithText(first).performTouchInput { swipeRight(0f, 300f) }
        compose.onNodeWithText(second).performTouchInput { swipeRight(0f, 300f) }
        compose.waitWithClock { retained.list()?.size == 2 }
        retained.listFiles()!!.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.path), ShadowMediaPlayer.MediaInfo(1_000, 0)) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }

        // Bookmarked, from the home drawer: both under the article's title, the newest selected
        Espresso.pressBack()
        compose.onNodeWithText("Read, Listen & Learn").performClick()
        compose.onNodeWithText("Bookmarked").performClick()
        compose.waitWithClock { shown(title) && shown(first) && shown(second) && described("Play all") }
        assertTrue(compose.onNodeWithText(title).getBoundsInRoot().bottom <= compose.onNodeWithText(second).getBoundsInRoot().top)
        compose.activity.saveScreenshot("bookmarked")

        // play one, from its retained audio, at the speed chosen
        compose.onNodeWithText("1.0x").performClick()
        compose.onNodeWithText("1.5").performClick()
        compose.onNodeWithContentDescription("Play").performClick()
        compose.waitWithClock { described("Stop") }
        assertEquals("repair-cafe-s02.wav", playing())
        assertEquals(1.5f, player().params.speed)
        advance(1_100)
        compose.waitWithClock { described("Play") && !players.last().isPlaying }

        // play all: the list from the selected sentence on, then it stops
        compose.onNodeWithContentDescription("Play all").performClick()
        compose.waitWithClock { described("Stop all") && playing() == "repair-cafe-s02.wav" }
        advance(1_100)
        assertEquals("repair-cafe-s01.wav", playing())
        advance(1_100)
        compose.waitWithClock { described("Play all") }

        // say it: the spoken sentence is scored
        compose.onNodeWithContentDescription("Speech").performClick()
        compose.waitForIdle()
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(second))
        })
        compose.waitWithClock { shown("100%") }

        // translate it in the translation page, then back
        compose.onNodeWithContentDescription("Translate").performClick()
        compose.waitWithClock { webView(compose.activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertTrue(shadowOf(webView(compose.activity.window.decorView)).lastLoadedUrl.contains("text=People+carry+in+lamps"))
        Espresso.pressBack()

        // remove one by swipe, then UNDO
        compose.waitWithClock { shown(second) }
        compose.onNodeWithText(second).performTouchInput { swipeRight(0f, 300f) }
        compose.waitWithClock { shown("Deleted bookmark!\n$second") && !shown(second) }
        compose.onNodeWithText("UNDO").performClick()
        compose.waitWithClock { shown(second) }
        // removed without UNDO: its retained audio goes with the message
        compose.onNodeWithText(first).performTouchInput { swipeRight(0f, 300f) }
        compose.waitWithClock { !shown(first) && !File(retained, "repair-cafe-s01.wav").exists() }
        assertTrue(File(retained, "repair-cafe-s02.wav").exists())

        // open it in Listening, at its sentence (the second)
        compose.onNodeWithText(second).performClick()
        compose.onNodeWithContentDescription("More").performClick()
        compose.onNodeWithText("Listening").performClick()
        compose.waitWithClock { shown("2/11") && described("Play") }
        advance(1_000)
        compose.onNodeWithContentDescription("Play").performClick()
        compose.waitWithClock { described("Stop") }
        assertEquals("repair-cafe-s02.wav", playing(learnings))
    }
}
