/*
 * Checks that opening an article downloads its package, keeps the archive and unpacks it into a
 * learning folder, then opens it in the last-used learning mode. It also checks that a second
 * article follows the mode picked on the first, and that a download with the content server
 * stopped shows a connection error and leaves no folder. The last test shows that a stored
 * purchase still gets the package. The activity is captured from ActivityScenario so that its
 * filesDir, preferences and payment agent can be inspected. The server rule wraps the compose rule
 * so content is served for the whole test.
 */
package com.dalritor.voaplayer.ui.screen.download

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import com.dalritor.voaplayer.ContentServerRule
import com.dalritor.voaplayer.database.VoaplayerDatabase
import com.dalritor.voaplayer.database.models.AppState
import com.dalritor.voaplayer.downloadArticle
import com.dalritor.voaplayer.pickLearningMode
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.ui.main.MainActivity
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.waitWithClock
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DownloadTest {
    private val server = ContentServerRule()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * Set by launch(); every test must call launch() before reading it.
     */
    private lateinit var activity: MainActivity

    /** Starts the app as the launcher does. */
    private fun launch() {
        // onActivity runs its block synchronously on the main thread, so activity is set by the
        // time launch returns.
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
    }

    @Test
    fun openedArticleIsDownloadedUnpackedAndShownInListening() {
        launch()
        // Returns the unpacked folder of the default article, whose files are named repair-cafe.
        val folder = compose.downloadArticle()
        // the package kept, and unpacked: reading, listening and speaking files, a JSON and a WAV a sentence
        assertTrue(File(activity.filesDir, "downloads/repair-cafe.tar.gz").isFile)
        val names = folder.list()!!.toSet()
        assertTrue(names.containsAll(listOf("repair-cafe-reading.json", "repair-cafe-listening.json", "repair-cafe-speaking.json")))
        // One WAV per sentence: 11 for this article.
        assertEquals(11, names.count { it.endsWith(".wav") })
        // the mode used last, Listening at first, shows the article
        compose.waitWithClock { compose.shown("Volunteers sit at long tables") && compose.shown("LEARNING BY") }
        // With no mode picked yet, the stored learning mode is the Listening route.
        assertEquals(Screen.Listening.route, activity.preferences.learningBy)
        activity.saveScreenshot("download-listening")
    }

    @Test
    fun nextArticleOpensInTheModeUsedLastAndAFailedDownloadSaysNoConnection() {
        launch()
        compose.downloadArticle()
        // Picking Reading stores it as the learning mode, which the next article must open in.
        compose.pickLearningMode("Reading")
        compose.waitWithClock { compose.shown("Summary Of This Story") }
        Espresso.pressBack()
        // no back stack left behind Reading but the home screen: the next article opens in Reading
        compose.downloadArticle("Hospital Grows Vegetables on Its Roof", "rooftop-farm")
        compose.waitWithClock { compose.shown("Summary Of This Story") && compose.shown("Hospital Grows Vegetables") }
        Espresso.pressBack()
        // without the server the package cannot be had
        server.server.stop()
        val title = "Mountain Town Turns Down Its Lights to Bring Back the Stars"
        compose.waitWithClock { compose.shown("Repair Cafe") }
        // The third article lies below the visible list, so the scrollable node is scrolled until
        // its title is composed.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(title))
        compose.onNodeWithText(title).performClick()
        compose.waitWithClock { compose.shown("No Internet connection") }
        // A failed download leaves no learning folder for the article.
        assertFalse(File(activity.filesDir, "learnings/night-sky-town").exists())
        activity.saveScreenshot("download-error")
    }

    @Test
    fun premiumUserIsSparedTheInterstitialAndStillGetsThePackage() {
        // the test's own purchase, stored before the app starts: no ad is ever set up
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), VoaplayerDatabase::class.java, "voaplayer.db").build()
        runBlocking { db.appStateDao().insert(AppState(purchasedToken = "token-1")) }
        db.close()
        launch()
        compose.downloadArticle()
        // The stored token made the user premium, yet the download above still completed.
        assertEquals(true, activity.paymentAgent.isPremiumUser().value)
        compose.waitWithClock { compose.shown("Volunteers sit at long tables") }
    }
}
