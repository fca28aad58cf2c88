/*
 * Drives MainActivity from a cold launch against a local content server and checks what first and
 * later starts store and show: trial counts, purchase token, start destination, ad setup and the
 * billing outcome. Each test launches through ActivityScenario and waits until the home screen
 * title is drawn. It then reads state directly from the activity's appStateDao, paymentAgent and
 * preferences. Some tests seed the Room database before launch to stand in for an earlier run of
 * the app.
 */
package com.dalritor.voaplayer.ui.main

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dalritor.voaplayer.ContentServerRule
import com.dalritor.voaplayer.ad.AdLoadResult
import com.dalritor.voaplayer.database.VoaplayerDatabase
import com.dalritor.voaplayer.database.models.AppState
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import com.dalritor.voaplayer.ui.screen.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = ContentServerRule()
    /**
     * An empty compose rule owns no activity; it attaches to whatever ActivityScenario launches,
     * which lets one test close the activity and launch it again.
     */
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /** Launches MainActivity as the launcher does and waits until its home screen is drawn with [title]. */
    private fun launch(title: String = "Read, Listen & Learn"): Pair<ActivityScenario<MainActivity>, MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        // setContent runs once AppState and the payment agent are initialised: no compose root before
        compose.waitUntil(20_000) { runCatching { compose.shown(title, substring = false) }.getOrDefault(false) }
        return scenario to activity
    }

    /**
     * Returns the three stored counts in the order starred, bookmarked, downloaded; runBlocking
     * lets the suspend DAO calls run from the test thread.
     */
    private fun trialCounts(activity: MainActivity) = runBlocking {
        with(activity.appStateDao) { listOf(getTrialCountStarred(), getTrialCountBookmarked(), getTrialCountDownloaded()) }
    }

    /** What a full-screen ad wrapper answers: it only loads once MainActivity has initialised it. */
    private fun adsLoad(activity: MainActivity): List<AdLoadResult?> {
        var interstitial: AdLoadResult? = null
        var rewarded: AdLoadResult? = null
        // The list is built straight after both calls, so only a callback made during load is
        // counted; a wrapper that never calls back leaves null in its slot.
        activity.adGoLearning.load { interstitial = it }
        activity.adGetMoreTrials.load { rewarded = it }
        return listOf(interstitial, rewarded)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun startShowsWhatsNewWithBottomBarAndDrawer() {
        val (_, activity) = launch()
        // First run: the drawer is open over What's New, the bottom bar tells how to close it
        compose.onNodeWithText("Tap to close").assertExists()
        compose.onNodeWithText("Let's Learn English").assertExists()
        // AppState row inserted, its -1 trial counts topped up by the payment agent, no token
        compose.waitUntil(5_000) { trialCounts(activity) == listOf(30, 50, 20) }
        assertEquals("", runBlocking { activity.appStateDao.getPurchaseToken() })
        assertTrue(activity.paymentAgent.canTry(PremiumFeature.Download))
        assertEquals(false, activity.paymentAgent.isPremiumUser().value)
        assertEquals(Screen.WhatsNew.route, activity.preferences.startDestination)
        // a non-premium user gets the ads set up
        assertEquals(listOf(AdLoadResult.AdLoaded, AdLoadResult.AdLoaded), adsLoad(activity))
        activity.saveScreenshot("start")
    }

    @Test
    fun secondLaunchKeepsTrialsAndTokenAndOpensTheLastHomeTab() {
        val (first, activity) = launch()
        compose.onNodeWithText("Most Popular").performClick()
        // Tapping a home tab stores its route as the start destination, which the second launch
        // must honour.
        compose.waitUntil(5_000) { activity.preferences.startDestination == Screen.MostPopular.route }
        compose.waitUntil(5_000) { trialCounts(activity) == listOf(30, 50, 20) }
        // Spending one star trial lowers the stored starred count from 30 to 29; the agent's
        // in-memory trialCountStarred is checked after relaunch to match.
        activity.paymentAgent.decreaseTrial(PremiumFeature.Star)
        compose.waitUntil(5_000) { trialCounts(activity) == listOf(29, 50, 20) }
        runBlocking {
            // the test's own purchase, and a feed refreshed earlier
            activity.appStateDao.updatePurchaseToken(token = "token-1")
            activity.appStateDao.updateLastUpdatedAtWhatsNew(at = 1234L)
        }
        // Closing destroys the first activity, so the second launch has to read everything back
        // from storage.
        first.close()

        // The relaunch waits for "Most Popular" as its title because the stored start destination
        // opens that tab instead of the default home screen.
        val (_, again) = launch("Most Popular")
        compose.onNodeWithText("Read, Listen & Learn").assertDoesNotExist()
        // The stored token is expected to turn the agent premium after relaunch; this is polled
        // because the value is set asynchronously.
        compose.waitUntil(5_000) { again.paymentAgent.isPremiumUser().value == true }
        assertEquals(listOf(29, 50, 20), trialCounts(again))
        assertEquals(29, again.paymentAgent.trialCountStarred)
        runBlocking {
            assertEquals("token-1", again.appStateDao.getPurchaseToken())
            // Token and trial counts persist across the restart, while the stored refresh time of
            // 1234 is expected to read 0 again.
            assertEquals(0L, again.appStateDao.getLastUpdatedAtWhatsNew())
        }
    }

    @Test
    fun premiumUserStartsWithoutAds() {
        // A returning premium user: the row an earlier run stored, with its token
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), VoaplayerDatabase::class.java, "voaplayer.db").build()
        runBlocking { db.appStateDao().insert(AppState(purchasedToken = "token-1")) }
        db.close()

        val (_, activity) = launch()
        assertEquals(true, activity.paymentAgent.isPremiumUser().value)
        // Both nulls mean neither ad wrapper called back, because with a stored token MainActivity
        // never initialises them.
        assertEquals(listOf(null, null), adsLoad(activity))
    }

    @Test
    fun billingUnavailableLeavesTheUserUnpaid() {
        val (_, activity) = launch()
        var restored: Boolean? = null
        // Both billing calls are made, then the main looper and compose are idled so that any
        // callbacks posted to the main thread have run before the asserts.
        activity.paymentAgent.launchBillingFlow()
        activity.paymentAgent.restorePurchase { isRestored, _ -> restored = isRestored }
        shadowOf(activity.mainLooper).idle()
        compose.waitForIdle()
        // A restore callback that never ran leaves null, which counts here as not restored.
        assertFalse(restored ?: false)
        assertEquals(false, activity.paymentAgent.isPremiumUser().value)
        assertEquals("", runBlocking { activity.appStateDao.getPurchaseToken() })
    }
}
