/*
 * Checks Listen & Repeat mode, where each sentence plays a listen pass and then a muted repeat
 * pass, for a set number of cycles before moving on. openWithCountThree records the created
 * MediaPlayers, opens the downloaded article, switches mode and taps the counter up to 3, which is
 * kept in preferences. The tests then move time with advance and read which sentence file the
 * newest player points at. The timings rest on one-second passes, so a count of three spans six
 * seconds for each sentence.
 */
package com.dalritor.voaplayer.ui.screen.listenrepeat

import android.media.MediaPlayer
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.ShadowPlaybackMediaPlayer
import com.dalritor.voaplayer.advance
import com.dalritor.voaplayer.described
import com.dalritor.voaplayer.downloadArticle
import com.dalritor.voaplayer.pickLearningMode
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.waitWithClock
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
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
    @get:Rule
    val compose = MainActivityRule()

    /**
     * Every player created, in order, filled by the listener set in openWithCountThree.
     */
    private val players = mutableListOf<MediaPlayer>()

    /**
     * Names the one file whose DataSource equals the newest player's; single() throws if there is
     * no match or more than one.
     */
    private fun playing(folder: File) =
        folder.listFiles()!!.single { DataSource.toDataSource(it.path) == shadowOf(players.last()).dataSource }.name

    /** Opens the stand-in article in Listen & Repeat with its counter at 3; returns the article's folder. */
    private fun openWithCountThree(): File {
        // Set before the article opens so that its player is recorded.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val folder = compose.downloadArticle()
        compose.pickLearningMode("Listen & Repeat")
        compose.waitWithClock { compose.described("Listen and repeat counter") }
        // the counter goes 1, 2, 3: three listen-and-repeat cycles a sentence, kept for next time
        repeat(2) { compose.onNodeWithContentDescription("Listen and repeat counter").performClick() }
        return folder
    }

    @Test
    fun eachSentenceIsListenedAndRepeatedTheChosenNumberOfTimes() {
        val folder = openWithCountThree()
        assertEquals(3, compose.activity.preferences.listenRepeatCount)
        compose.onNodeWithContentDescription("Play").performClick()
        // Half a second in, the first listen pass of s01 is under way.
        compose.advance(500)
        assertEquals("repair-cafe-s01.wav", playing(folder))
        // 1/3 is the current cycle out of the count.
        compose.waitWithClock { compose.shown("Listen") && compose.shown("1/3") }
        compose.activity.saveScreenshot("listen-repeat")
        // the pass after a listen pass is the muted repeat of the same sentence
        compose.advance(600)
        // 500 plus 600 ms is 1.1 s, so the first one-second pass is over and the repeat of s01 has
        // begun.
        compose.waitWithClock { compose.shown("Repeat") }
        assertEquals("repair-cafe-s01.wav", playing(folder))
        // three cycles are six passes of a second: the next sentence starts at the sixth second
        compose.advance(5_000)
        // 500 + 600 + 5,000 ms is 6.1 s, just past six one-second passes.
        assertEquals("repair-cafe-s02.wav", playing(folder))
    }

    @Test
    fun aCountLoweredBelowTheCycleUnderWayStillMovesOnAndTheLastSentenceEndsPlaying() {
        val folder = openWithCountThree()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Still, each repair", substring = true))
        compose.onNodeWithText("Still, each repair", substring = true).performClick()
        compose.onNodeWithContentDescription("Play").performClick()
        // four passes of three cycles done, the count goes 4, 5, 1, 2: the third cycle is past two
        compose.advance(4_500)
        repeat(4) { compose.onNodeWithContentDescription("Listen and repeat counter").performClick() }
        // The lowered count is saved at once.
        assertEquals(2, compose.activity.preferences.listenRepeatCount)
        // two cycles from the start, then past the last sentence playing ends (no wrap here)
        compose.advance(3_700)
        compose.waitWithClock { compose.described("Play") }
        assertEquals("repair-cafe-s11.wav", playing(folder))
        // Neither pass label is left once playing has ended.
        assertFalse(compose.shown("Listen") || compose.shown("Repeat"))
    }
}
