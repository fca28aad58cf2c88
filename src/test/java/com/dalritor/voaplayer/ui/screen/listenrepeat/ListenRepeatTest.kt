package com.dalritor.voaplayer.ui.screen.listenrepeat

import android.media.MediaPlayer
import android.os.Looper
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.dalritor.voaplayer.ContentServerRule
import com.dalritor.voaplayer.ShadowPlaybackMediaPlayer
import com.dalritor.voaplayer.downloadArticle
import com.dalritor.voaplayer.pickLearningMode
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.ui.main.MainActivity
import com.dalritor.voaplayer.waitWithClock
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPlaybackMediaPlayer::class])
class ListenRepeatTest {
    private val server = ContentServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private val players = mutableListOf<MediaPlayer>()

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun playing(folder: File) =
        folder.listFiles()!!.single { DataSource.toDataSource(it.path) == shadowOf(players.last()).dataSource }.name

    private fun advance(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        compose.waitForIdle()
    }

    @Test
    fun eachSentenceIsListenedAndRepeatedTheChosenNumberOfTimes() {
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val folder = compose.downloadArticle()
        compose.pickLearningMode("Listen & Repeat")
        compose.waitWithClock { compose.onAllNodesWithContentDescription("Listen and repeat counter").fetchSemanticsNodes().isNotEmpty() }
        // the counter goes 1, 2, 3: three listen-and-repeat cycles a sentence, kept for next time
        repeat(2) { compose.onNodeWithContentDescription("Listen and repeat counter").performClick() }
        assertEquals(3, compose.activity.preferences.listenRepeatCount)
        compose.onNodeWithContentDescription("Play").performClick()
        advance(500)
        assertEquals("repair-cafe-s01.wav", playing(folder))
        compose.waitWithClock { shown("Listen") && shown("1/3") }
        compose.activity.saveScreenshot("listen-repeat")
        // the pass after a listen pass is the muted repeat of the same sentence
        advance(600)
        compose.waitWithClock { shown("Repeat") }
        assertEquals("repair-cafe-s01.wav", playing(folder))
        // three cycles are six passes of a second: the next sentence starts at the sixth second
        advance(5_000)
        assertEquals("repair-cafe-s02.wav", playing(folder))
    }

    @Test
    fun aCountLoweredBelowTheCycleUnderWayStillMovesOnAndTheLastSentenceEndsPlaying() {
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val folder = compose.downloadArticle()
        compose.pickLearningMode("Listen & Repeat")
        compose.waitWithClock { compose.onAllNodesWithContentDescription("Listen and repeat counter").fetchSemanticsNodes().isNotEmpty() }
        repeat(2) { compose.onNodeWithContentDescription("Listen and repeat counter").performClick() }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Still, each repair", substring = true))
        compose.onNodeWithText("Still, each repair", substring = true).performClick()
        compose.onNodeWithContentDescription("Play").performClick()
        // four passes of three cycles done, the count goes 4, 5, 1, 2: the third cycle is past two
        advance(4_500)
        repeat(4) { compose.onNodeWithContentDescription("Listen and repeat counter").performClick() }
        assertEquals(2, compose.activity.preferences.listenRepeatCount)
        // two cycles from the start, then past the last sentence playing ends (no wrap here)
        advance(3_700)
        compose.waitWithClock { compose.onAllNodesWithContentDescription("Play").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("repair-cafe-s11.wav", playing(folder))
        assertFalse(shown("Listen") || shown("Repeat"))
    }
}
