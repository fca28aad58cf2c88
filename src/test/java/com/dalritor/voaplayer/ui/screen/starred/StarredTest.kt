package com.dalritor.voaplayer.ui.screen.starred

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import com.dalritor.voaplayer.ContentServerRule
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.ui.main.MainActivity
import com.dalritor.voaplayer.waitWithClock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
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
    private val server = ContentServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private val title = "Repair Cafe Gives Broken Things a Second Life"
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun digest() = runBlocking { compose.activity.articleDigestDao.getDigest("repair-cafe")!! }

    @Test
    fun starredArticleSavesDeletesUnstarsWithUndoAndOpens() {
        // What's New has the stand-in's articles; one is starred
        compose.waitWithClock { shown("Tap to close") }
        compose.onNodeWithText("Tap to close").performClick()
        compose.waitWithClock { shown(title) }
        runBlocking { compose.activity.articleDigestDao.updateStarredAt("repair-cafe", "2026-01-02T03:04:05.000") }
        compose.onNodeWithText("Read, Listen & Learn").performClick()
        compose.onNodeWithText("Starred").performClick()
        // only the starred article is listed
        compose.waitWithClock { shown(title) && !shown("Hospital Grows Vegetables") }

        // expand the card; save downloads the package, delete takes it back until UNDO
        compose.onNodeWithText(title).performClick()
        compose.onNodeWithContentDescription("Download").performClick()
        compose.waitWithClock { shown("Downloaded!") && digest().downloadedAt != null }
        val downloadedAt = digest().downloadedAt
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.waitWithClock { shown("Deleted!") && digest().downloadedAt == null }
        compose.onNodeWithText("UNDO").performClick()
        compose.waitWithClock { digest().downloadedAt == downloadedAt }

        // swipe unstars it: it leaves the list, and UNDO brings it back with its time
        compose.onNodeWithText(title).performTouchInput { swipeRight(0f, 300f) }
        compose.waitWithClock { shown("Unstarred") && digest().starredAt == null && shown("Nothing starred yet") }
        compose.activity.saveScreenshot("starred-unstarred")
        compose.onNodeWithText("UNDO").performClick()
        compose.waitWithClock { digest().starredAt == "2026-01-02T03:04:05.000" && !shown("Nothing starred yet") }

        // open: the article in the learning mode last used (Listening at first)
        compose.onNodeWithText("Once a month, volunteers", substring = true).performClick()
        compose.waitWithClock { shown("1/11") }
        compose.activity.saveScreenshot("starred-opened")
        assertEquals("starred", compose.activity.preferences.startDestination)
    }
}
