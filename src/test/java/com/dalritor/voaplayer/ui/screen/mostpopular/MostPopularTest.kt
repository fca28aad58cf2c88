/*
 * Checks the Most Popular list in two ways. The first test runs through the app, where the cards
 * follow the server's ranking. The second works directly on the repository and DAO with an
 * in-memory database. It seeds a row ranked by an earlier refresh and a starred row, runs a
 * refresh, and reads the order back. Both tests read the list through an await helper that
 * observes the LiveData and idles the main looper until Room delivers a value.
 */
package com.dalritor.voaplayer.ui.screen.mostpopular

import android.os.Looper
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.clickOnceShown
import com.dalritor.voaplayer.database.VoaplayerDatabase
import com.dalritor.voaplayer.database.models.AppState
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.di.NetworkModule
import com.dalritor.voaplayer.repository.MostPopularRepository
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.waitWithClock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
class MostPopularTest {
    @get:Rule
    val compose = MainActivityRule()

    // the stand-in's articles by views, most viewed first
    private val ranked = listOf("night-sky-town", "repair-cafe", "tool-library", "rooftop-farm")

    /**
     * Room delivers LiveData on the main looper, which Robolectric runs only when it is idled.
     * Observing forever makes the query start, and the loop idles until a value arrives; an empty
     * list is non-null, so it also ends the wait.
     */
    private fun <T> LiveData<T>.await(): T {
        observeForever { }
        while (value == null) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return value!!
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun mostPopularShowsTheServersRankingMostViewedFirst() {
        compose.clickOnceShown("Most Popular")
        // Either title means the list has loaded; true asks for a substring match.
        compose.waitWithClock { compose.onAllNodes(hasText("Mountain Town", true) or hasText("Hospital Grows", true)).fetchSemanticsNodes().isNotEmpty() }
        // the top card is the most viewed article; the least viewed is below the fold
        val top = compose.onNodeWithText("Mountain Town Turns Down Its Lights to Bring Back the Stars").fetchSemanticsNode().boundsInRoot.top
        // The least viewed title must lie lower than the top card wherever it appears. If it is
        // not composed at all, the loop has nothing to check.
        compose.onAllNodesWithText("Hospital Grows Vegetables on Its Roof").fetchSemanticsNodes().forEach {
            assertTrue(it.boundsInRoot.top > top)
        }
        // The DAO's own order matches ranked, with the most viewed first.
        assertEquals(ranked, compose.activity.articleDigestDao.getLiveMostPopularList().await().map { it.id })
        compose.activity.saveScreenshot("mostpopular")
    }

    @Test
    fun aNewerRankingSortsAboveAnOlderOneAndKeepsStars() = runBlocking {
        // In memory, so each run starts empty and the app's database file is left alone.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VoaplayerDatabase::class.java).build()
        val dao = db.articleDigestDao()
        // refresh is given the app state DAO, so that table gets a row up front.
        db.appStateDao().insert(AppState())
        // ranked by an earlier refresh (no longer popular), and a What's New article starred
        val old = ArticleDigest("old-story", "Old", "", "", "", "", "", "", 0, "", "", "", "", "", "", "", "", "", popularRank = 7)
        // The copy keeps old's fields but has repair-cafe's id, a star and popularRank -1, so only
        // old-story carries an earlier rank.
        dao.insert(listOf(old, old.copy(id = "repair-cafe", starredAt = "2025-03-18T10:00:00.000", popularRank = -1)))
        // Built by hand from NetworkModule's provider functions, outside any injection.
        val service = NetworkModule.provideMostPopularService(NetworkModule.provideRetrofit(NetworkModule.provideHeaderInterceptor()))

        MostPopularRepository(service, dao, db.appStateDao()).refresh()

        // The fresh ranking comes first, and the row ranked earlier sorts after it instead of
        // being dropped.
        assertEquals(ranked + "old-story", dao.getLiveMostPopularList().await().map { it.id })
        // Refreshing repair-cafe's rank leaves its star in place.
        assertEquals("2025-03-18T10:00:00.000", dao.getDigest("repair-cafe")?.starredAt)
        db.close()
    }
}
