/*
 * Robolectric UI tests of the article-card actions on the What's New screen, run against the local
 * content server. They cover starring by swipe, downloading, deleting with undo, and the premium
 * gates in front of star and download. Results are checked through the app's DAOs, the payment
 * agent's trial counts and WhatsNewViewModel's state.
 */
package com.dalritor.voaplayer.ui.base

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.lifecycle.ViewModelProvider
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.clickOnceShown
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import com.dalritor.voaplayer.ui.screen.whatsnew.WhatsNewViewModel
import com.dalritor.voaplayer.waitWithClock
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
class ArticleCardActionsTest {
    /**
     * Each test gets a new activity and server, so trial counts and stored digests start afresh.
     */
    @get:Rule
    val compose = MainActivityRule()

    private val repairCafe = "Repair Cafe Gives Broken Things a Second Life"
    private val activity get() = compose.activity
    /**
     * Returns null for an unknown id, so the waits can poll it before the row exists.
     */
    private fun digest(id: String = "repair-cafe") = runBlocking { activity.articleDigestDao.getDigest(id) }
    /**
     * Holds only the star and download counts, in that order; TestSupport's trials also includes
     * bookmarks.
     */
    private fun trials() = runBlocking { activity.appStateDao.getAppState()!!.run { listOf(trialCountStarred, trialCountDownloaded) } }

    /** What's New with the stand-in's cards, the drawer closed and the trials topped up (30 stars, 20 downloads). */
    private fun startWithCards() {
        compose.clickOnceShown("Tap to close")
        // Waits until the cards have loaded and the trial counts have reached 30 and 20, which the
        // tests below count down from.
        compose.waitWithClock { compose.shown(repairCafe) && trials() == listOf(30, 20) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cardStarsDownloadsDeletesWithUndoAndGatesTheStar() {
        startWithCards()
        // star by swipe: one star trial spent
        compose.onNodeWithText(repairCafe).performTouchInput { swipeRight(0f, 300f) }
        // One star trial spent: 30 becomes 29.
        compose.waitWithClock { digest()?.starredAt != null && trials() == listOf(29, 20) }

        // download: the package unpacked under learningsDir, one download trial spent
        compose.onAllNodesWithContentDescription("Download").onFirst().performScrollTo().performClick()
        compose.waitWithClock { digest()?.downloadedAt != null && trials() == listOf(29, 19) }
        val folder = File(activity.filesDir, "learnings/repair-cafe") // PackageAgent.learningsDir
        // 3 learning files plus 11 sentences times 2 files gives 25 entries.
        assertEquals(25, folder.list()!!.size) // reading, listening, speaking and 11 sentences as JSON and WAV
        compose.waitWithClock { compose.shown("Downloaded!") }
        // Needs the NATIVE graphics mode set on this test to draw real pixels.
        activity.saveScreenshot("card-downloaded")

        // delete, then undo: the download comes back
        val downloadedAt = digest()!!.downloadedAt
        compose.onAllNodesWithContentDescription("Delete").onFirst().performClick()
        compose.waitWithClock { compose.shown("Deleted!") && digest()?.downloadedAt == null }
        compose.onNodeWithText("UNDO").performClick()
        // After undo, an equal timestamp is expected, not just a non-null one.
        compose.waitWithClock { digest()?.downloadedAt == downloadedAt }

        // no star trial left: the swipe opens the premium prompt and stars nothing
        activity.paymentAgent.trialCountStarred = 0
        compose.onNodeWithText("Hospital Grows Vegetables on Its Roof").performScrollTo().performTouchInput { swipeRight(0f, 300f) }
        compose.waitWithClock { compose.shown("No trials left") } // the prompt's dialog window
        // The !! needs the rooftop-farm row to exist; its starredAt must stay null.
        assertNull(digest("rooftop-farm")!!.starredAt)
        compose.onNodeWithText("Close").performClick()
        compose.waitWithClock { !compose.shown("No trials left") }
    }

    @Test
    fun gatesDropUnknownPremiumAndAFailedDownloadSpendsNoTrial() {
        startWithCards()
        // The activity-scoped WhatsNewViewModel; events go to it directly, not through the cards.
        val vm = ViewModelProvider(activity)[WhatsNewViewModel::class.java]
        val results = mutableListOf<Boolean>()
        // results records each reply of the star callback, and a dropped star adds nothing.
        val star = VoaplayerEvent.OnToggleStarred("repair-cafe") { results += it }
        // A holder the test writes: null for unknown, true or false for known states.
        val premium = activity.paymentAgent.isPremiumUser()

        // premium state unknown: star and download are dropped
        premium.value = null
        // Dropped with no callback now, which the single-entry results below confirms.
        vm.onEvent(star)
        // Also dropped; the null downloadedAt at the end confirms no download took place.
        vm.onEvent(VoaplayerEvent.OnSaveArticle("repair-cafe"))
        // premium user without trials: the star goes through
        premium.value = true
        activity.paymentAgent.trialCountStarred = 0
        vm.onEvent(star)
        compose.waitWithClock { digest()?.starredAt != null }
        assertEquals(listOf(true), results)
        // Default means this star raised no premium prompt.
        assertEquals(PremiumFeature.Default, vm.unlockPremiumFeature.value)

        // not premium and no download trial left: the prompt, no download
        premium.value = false
        activity.paymentAgent.trialCountDownloaded = 0
        vm.onEvent(VoaplayerEvent.OnSaveArticle("repair-cafe"))
        // Read without waiting, because the gate is expected to set the prompt during onEvent.
        assertEquals(PremiumFeature.Download, vm.unlockPremiumFeature.value)
        assertEquals(emptyList<String>(), vm.downloadingArticles.value)

        // a package the server doesn't know: an error message, no trial spent, nothing kept
        activity.paymentAgent.trialCountDownloaded = 20
        vm.onEvent(VoaplayerEvent.OnSaveArticle("no-such-article", "Nothing"))
        compose.waitWithClock { vm.snackbarMessage.value is SnackbarMessage.Notification }
        assertEquals("Unable to download at the moment.\nPlease check your network and try again.", vm.snackbarMessage.value!!.message)
        assertEquals(emptyList<String>(), vm.downloadingArticles.value)
        // trials()[1] is the download count, still 20.
        assertEquals(20, trials()[1])
        assertFalse(File(vm.packageAgent.learningsDir, "no-such-article").exists())
        // repair-cafe was never downloaded in this test, so both dropped saves above left it null.
        assertNull(digest()!!.downloadedAt)
    }
}
