/*
 * Walks one article through the Starred screen. It stars the article directly in the DAO, opens
 * Starred from the home drawer, downloads, deletes and restores the package, then unstars the
 * article by swipe, restores it with UNDO, and finally opens it. After each UI action the test
 * waits on both the on-screen message and the stored digest read through compose.digest(), so it
 * proves the database changed, not just the snackbar. The steps build on one another: each UNDO
 * check compares against a value captured or written earlier in the same run.
 */
package com.dalritor.voaplayer.ui.screen.starred

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.clickOnceShown
import com.dalritor.voaplayer.digest
import com.dalritor.voaplayer.openHomeDrawerItem
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.waitWithClock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// tall enough for What's New's half-open drawer to show its last items above the bottom bar
@Config(qualifiers = "w360dp-h1100dp")
class StarredTest {
    @get:Rule
    val compose = MainActivityRule()

    private val title = "Repair Cafe Gives Broken Things a Second Life"

    @Test
    fun starredArticleSavesDeletesUnstarsWithUndoAndOpens() {
        // What's New has the stand-in's articles; one is starred
        compose.clickOnceShown("Tap to close")
        // Waiting for the title first means the row for "repair-cafe" exists when the star is
        // written straight through the DAO, bypassing the UI.
        compose.waitWithClock { compose.shown(title) }
        // runBlocking is needed because the DAO call suspends; the same fixed timestamp is checked
        // again below to prove UNDO restores the original time.
        runBlocking { compose.activity.articleDigestDao.updateStarredAt("repair-cafe", "2026-01-02T03:04:05.000") }
        compose.openHomeDrawerItem("Starred")
        // only the starred article is listed
        compose.waitWithClock { compose.shown(title) && !compose.shown("Hospital Grows Vegetables") }

        // expand the card; save downloads the package, delete takes it back until UNDO
        compose.onNodeWithText(title).performClick()
        compose.onNodeWithContentDescription("Download").performClick()
        // Waiting on downloadedAt as well as the message keeps the test from reading the digest
        // before the write lands.
        compose.waitWithClock { compose.shown("Downloaded!") && compose.digest().downloadedAt != null }
        // The captured value lets the UNDO check demand exactly this time, so the restore must put
        // back the old value rather than a fresh one.
        val downloadedAt = compose.digest().downloadedAt
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.waitWithClock { compose.shown("Deleted!") && compose.digest().downloadedAt == null }
        compose.onNodeWithText("UNDO").performClick()
        compose.waitWithClock { compose.digest().downloadedAt == downloadedAt }

        // swipe unstars it: it leaves the list, and UNDO brings it back with its time
        compose.onNodeWithText(title).performTouchInput { swipeRight(0f, 300f) }
        // The empty-state text is checked too, because the only starred article leaving must leave
        // the list empty.
        compose.waitWithClock { compose.shown("Unstarred") && compose.digest().starredAt == null && compose.shown("Nothing starred yet") }
        compose.activity.saveScreenshot("starred-unstarred")
        compose.onNodeWithText("UNDO").performClick()
        compose.waitWithClock { compose.digest().starredAt == "2026-01-02T03:04:05.000" && !compose.shown("Nothing starred yet") }

        // open: the article in the learning mode last used (Listening at first)
        compose.onNodeWithText("Once a month, volunteers", substring = true).performClick()
        compose.waitWithClock { compose.shown("1/11") }
        compose.activity.saveScreenshot("starred-opened")
        // Opening from here records "starred" as the start destination in the preferences.
        assertEquals("starred", compose.activity.preferences.startDestination)
    }
}
