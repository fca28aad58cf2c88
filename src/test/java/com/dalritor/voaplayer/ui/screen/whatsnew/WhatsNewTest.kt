/*
 * Covers the What's New feed in two ways. The UI test starts fresh, dismisses the "Tap to close"
 * overlay, and checks that the feed fills itself from the rule's server and stores each expected
 * article id. The repository test builds two ArticleDigestRepository instances on one in-memory
 * Room database, one on the rule's server and one on an address where nothing answers, so the
 * shared AppState timestamp decides whether a refresh fetches. It checks four things: a failure
 * resets the timestamp to 0, a refresh within thirty minutes does nothing, one after thirty
 * minutes fetches, and a successful refresh keeps a star set in between.
 */
package com.dalritor.voaplayer.ui.screen.whatsnew

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.onNodeWithText
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.clickOnceShown
import com.dalritor.voaplayer.database.VoaplayerDatabase
import com.dalritor.voaplayer.database.models.AppState
import com.dalritor.voaplayer.di.NetworkModule
import com.dalritor.voaplayer.repository.ArticleDigestRepository
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.waitWithClock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {
    @get:Rule
    val compose = MainActivityRule()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun freshStartRefreshesTheFeedFromTheServer() {
        compose.clickOnceShown("Tap to close")
        // the empty feed refreshes by itself; the newest article of the stand-in comes first
        compose.waitWithClock { compose.shown("Repair Cafe Gives Broken Things a Second Life", substring = false) }
        // The empty-feed message must be gone, showing the refresh happened without any user
        // action.
        compose.onNodeWithText("Oops, no content yet").assertDoesNotExist()
        val dao = compose.activity.articleDigestDao
        runBlocking {
            // Each id is read back through the DAO, so the stored rows must match what the server
            // serves.
            for (id in listOf("repair-cafe", "rooftop-farm", "night-sky-town", "tool-library")) {
                assertEquals(id, dao.getDigest(id)?.id)
            }
        }
        compose.activity.saveScreenshot("whatsnew")
    }

    /**
     * Sets the server URL as a JVM-wide system property before building Retrofit, so each service
     * is bound to the url passed in; the property stays set after the call.
     */
    private fun articleService(url: String) = System.setProperty("voaplayer.server.url", url).let {
        NetworkModule.provideArticleService(NetworkModule.provideRetrofit(NetworkModule.provideHeaderInterceptor()))
    }

    @Test
    fun refreshWaitsThirtyMinutesRetriesAfterAFailureAndKeepsStars() = runBlocking {
        // A separate in-memory database keeps this test's rows apart from the database the
        // activity uses.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VoaplayerDatabase::class.java).build()
        val dao = db.articleDigestDao()
        val appState = db.appStateDao()
        // A default AppState row must exist before refresh can read or update the timestamp.
        appState.insert(AppState())
        val live = ArticleDigestRepository(articleService(compose.server.server.baseUrl()), dao, appState)
        val dead = ArticleDigestRepository(articleService("http://localhost:1/"), dao, appState)
        val minute = 60_000L

        // The failing repository runs first on the default row, so the 0 asserted next comes from
        // the failure path.
        dead.refresh()
        assertEquals("a failed fetch allows the next refresh at once", 0L, appState.getLastUpdatedAtWhatsNew())
        live.refresh()
        assertEquals("Repair Cafe Gives Broken Things a Second Life", dao.getDigest("repair-cafe")?.title)
        dao.updateStarredAt("repair-cafe", "2025-03-18T10:00:00.000")

        // 29 minutes ago is inside the window, so the failing repository must skip the fetch and
        // leave the timestamp non-zero; at 31 minutes it fetches, fails and resets it to 0.
        appState.updateLastUpdatedAtWhatsNew(at = System.currentTimeMillis() - 29 * minute)
        dead.refresh()
        assertNotEquals("within 30 minutes nothing is fetched", 0L, appState.getLastUpdatedAtWhatsNew())
        appState.updateLastUpdatedAtWhatsNew(at = System.currentTimeMillis() - 31 * minute)
        dead.refresh()
        assertEquals("after 30 minutes it fetches again", 0L, appState.getLastUpdatedAtWhatsNew())

        // The time captured beforehand lets the check require a stored timestamp at least this
        // large, meaning this refresh set it.
        val before = System.currentTimeMillis()
        live.refresh()
        assertTrue(appState.getLastUpdatedAtWhatsNew()!! >= before)
        // The star was written between the two successful refreshes, so the second one must keep
        // it rather than overwrite the row.
        assertEquals("a refresh keeps the star", "2025-03-18T10:00:00.000", dao.getDigest("repair-cafe")?.starredAt)
        db.close()
    }
}
