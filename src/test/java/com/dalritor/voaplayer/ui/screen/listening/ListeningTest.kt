/*
 * Exercises the Listening screen on a downloaded article. It covers sentence-by-sentence playback,
 * translation, bookmarking by swipe, speed and repeat, audio focus, and the premium prompt once
 * bookmark trials run out. Robolectric's create listener collects every MediaPlayer the app makes,
 * and the newest is taken as the screen's player. Its shadow's data source is matched against the
 * article folder to name the sentence file playing. The tests move time with advance and then
 * check that file. Bookmarks are read through a separately built Room handle on the app's database
 * name, closed after each read.
 */
package com.dalritor.voaplayer.ui.screen.listening

import android.media.AudioManager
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
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.test.espresso.Espresso
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.ShadowPlaybackMediaPlayer
import com.dalritor.voaplayer.advance
import com.dalritor.voaplayer.data.learning.getListeningMaterial
import com.dalritor.voaplayer.database.VoaplayerDatabase
import com.dalritor.voaplayer.described
import com.dalritor.voaplayer.digest
import com.dalritor.voaplayer.downloadArticle
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import com.dalritor.voaplayer.waitWithClock
import com.dalritor.voaplayer.webView
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPlaybackMediaPlayer::class])
class ListeningTest {
    @get:Rule
    val compose = MainActivityRule()

    /**
     * Filled by the create listener in creation order, so last() is the newest player.
     */
    private val players = mutableListOf<MediaPlayer>()
    /**
     * Set by openListening, which must run before playing() reads it.
     */
    private lateinit var folder: File

    /** The screen's player, and the sentence file it plays. */
    private fun player() = Shadow.extract<ShadowPlaybackMediaPlayer>(players.last())
    /**
     * Compares a DataSource built from each file's path with the player's. single() throws when no
     * file or more than one matches, so a player with no source fails here.
     */
    private fun playing() = folder.listFiles()!!.single { DataSource.toDataSource(it.path) == player().dataSource }.name

    private fun bookmarked(sentenceId: String) = runBlocking {
        // A fresh handle on each call sees what the app has written by then, and closing it after
        // the read stops handles piling up while a wait polls.
        val db = Room.databaseBuilder(compose.activity, VoaplayerDatabase::class.java, "voaplayer.db").build()
        db.bookmarkedSentencesDao().getBookmarked(sentenceId).also { db.close() }
    }

    /** Opens the stand-in article in Listening, with its drawer closed. */
    private fun openListening() {
        // Must be set before the article opens, or the screen's player would not be recorded.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        folder = compose.downloadArticle()
        // Both the first text and the Menu button must be up before the drawer can be closed.
        compose.waitWithClock { compose.shown("Volunteers sit at long tables") && compose.described("Menu") }
        // the drawer is open on the first visit: tapping the bar closes it
        compose.onNodeWithText("Tap to close").performClick()
        compose.waitWithClock { compose.described("Play") }
    }

    @Test
    fun playlistAdvancesTheCurrentSentenceIsTranslatedAndASwipedOneBookmarked() {
        openListening()
        compose.onNodeWithText("Sentence").assertExists()
        // Eleven sentences, matching the s01 to s11 files that these tests play.
        compose.onNodeWithText("11").assertExists()
        compose.activity.saveScreenshot("listening-1")
        compose.onNodeWithContentDescription("Play").performClick()
        compose.waitWithClock { compose.described("Stop") }
        assertEquals("repair-cafe-s01.wav", playing())
        // Each sentence file lasts about a second here, so 1,100 ms puts playback into the second
        // one.
        compose.advance(1_100)
        assertEquals("repair-cafe-s02.wav", playing())
        // the material lasts as long as the listening's sentences together
        val material = ViewModelProvider(compose.activity)[ListeningViewModel::class.java].packageAgent.getListeningMaterial(compose.digest())
        // Summed as doubles and compared within 0.01, because adding eleven float durations can
        // drift slightly.
        assertEquals(material.sentences.sumOf { it.duration.toDouble() }, material.duration.toDouble(), 0.01)
        // the sentence playing goes to the translation page, and playing stops
        compose.onNodeWithContentDescription("Translate").performClick()
        compose.waitWithClock { compose.activity.window.decorView.webView() != null }
        // The WebView's shadow records the last URL it loaded; the sentence appears in it
        // URL-encoded.
        val url = shadowOf(compose.activity.window.decorView.webView()).lastLoadedUrl
        assertTrue(url, url.contains(URLEncoder.encode("People carry in lamps that will not turn on", "utf-8")))
        // The same player that was playing before the tap has now stopped.
        assertFalse(players.last().isPlaying)
        Espresso.pressBack()
        // swiping the second sentence bookmarks it, spending a trial, and keeps its audio
        compose.waitWithClock { compose.shown("People carry in lamps") }
        compose.onNodeWithText("People carry in lamps", substring = true).performTouchInput { swipeRight() }
        // Polled until the app has written the row.
        compose.waitWithClock { bookmarked("repair-cafe-s02") != null }
        // The second sentence has index 2, so indexes count from one.
        assertEquals(2, bookmarked("repair-cafe-s02")!!.sentenceIndex)
        // Bookmark trials start at 50, so 49 means the swipe spent one.
        compose.waitWithClock { runBlocking { compose.activity.appStateDao.getTrialCountBookmarked() } == 49 }
        // The sentence's audio is copied under bookmarked/ with the sentence id as its name.
        assertTrue(File(compose.activity.filesDir, "bookmarked/repair-cafe-s02.wav").isFile)
        compose.activity.saveScreenshot("listening-2")
    }

    @Test
    fun playlistEndStopsOrWrapsWithRepeatAtTheSpeedChosen() {
        openListening()
        // The last sentence may lie below the fold, so the list is scrolled to it before the tap.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Still, each repair", substring = true))
        compose.onNodeWithText("Still, each repair", substring = true).performClick()
        // The speed button shows 1.0x and opens a choice; picking 1.5 sets the speed used for the
        // next play.
        compose.onNodeWithText("1.0x").performClick()
        compose.onNodeWithText("1.5").performClick()
        compose.onNodeWithContentDescription("Play").performClick()
        compose.waitWithClock { compose.described("Stop") }
        assertEquals("repair-cafe-s11.wav", playing())
        // The speed set on the player's params shows that the choice reached playback.
        assertEquals(1.5f, player().params.speed)
        // the last sentence done, without repeat the playlist stops
        compose.advance(1_100)
        compose.waitWithClock { compose.described("Play") }
        // Playback ended on s11 instead of going back to s01.
        assertEquals("repair-cafe-s11.wav", playing())
        // another app takes the audio focus for good: playing again asks for it anew
        val audio = shadowOf(compose.activity.getSystemService(AudioManager::class.java))
        val held = audio.lastAudioFocusRequest
        // AUDIOFOCUS_LOSS delivered through the app's own listener is a lasting loss, so the app
        // has to request focus again before it plays.
        held.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        // with repeat it starts again from the first
        compose.onNodeWithContentDescription("Repeat").performClick()
        compose.onNodeWithContentDescription("Play").performClick()
        // A new request object shows that focus was asked for again, and the same listener was
        // reused.
        assertNotSame(held, audio.lastAudioFocusRequest)
        assertSame(held.listener, audio.lastAudioFocusRequest.listener)
        compose.advance(1_100)
        // With repeat on, playback wraps after s11 to s01 and keeps going.
        assertEquals("repair-cafe-s01.wav", playing())
        assertTrue(compose.described("Stop"))
        // Both the speed and the repeat choice are saved in preferences.
        assertEquals(1.5f, compose.activity.preferences.playbackSpeed)
        assertTrue(compose.activity.preferences.repeatPlaying)
    }

    @Test
    fun withNoBookmarkTrialLeftASwipeAsksForPremiumStopsPlayingAndStoresNothing() {
        openListening()
        // the fifty trials spent on earlier bookmarks
        val payment = compose.activity.paymentAgent
        // Each decrease is awaited before the next, so the count falls by one at a time. spent is
        // 0 on the first pass, which makes the target 49, and the last target is 0.
        repeat(50) { spent ->
            payment.decreaseTrial(PremiumFeature.Bookmark)
            compose.waitUntil { payment.trialCountBookmarked == 49 - spent }
        }
        compose.onNodeWithContentDescription("Play").performClick()
        compose.waitWithClock { compose.described("Stop") }
        compose.onNodeWithText("On the first Saturday", substring = true).performTouchInput { swipeRight() }
        compose.waitWithClock { compose.shown("No trials left") }
        // The prompt also stops playback.
        assertFalse(players.last().isPlaying)
        // With no trial left, nothing is stored for the swiped sentence.
        assertNull(bookmarked("repair-cafe-s01"))
        compose.activity.saveScreenshot("listening-premium")
    }
}
