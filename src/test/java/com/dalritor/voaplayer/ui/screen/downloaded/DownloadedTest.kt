/*
 * Drives the Downloaded screen end to end on a tall screen. It first closes the first-visit drawer
 * and waits for the article list and the starting star trial count. It then gives one article a
 * downloaded-at stamp in the DAO and opens Downloaded from the home drawer. The one test opens
 * that article into Listening and back, stars it with a swipe, and deletes it. At each step it
 * checks the article's row, the trial count and the unpacked folder on disk. Every wait goes
 * through waitWithClock, so timed work such as the snackbar's dismissal runs on the test clock.
 */
package com.dalritor.voaplayer.ui.screen.downloaded

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.espresso.Espresso
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.clickOnceShown
import com.dalritor.voaplayer.destinationViewModel
import com.dalritor.voaplayer.digest
import com.dalritor.voaplayer.openHomeDrawerItem
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.waitWithClock
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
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
class DownloadedTest {
    @get:Rule
    val compose = MainActivityRule()

    /**
     * The row the test clicks and swipes, and the text most waits look for.
     */
    private val title = "Repair Cafe Gives Broken Things a Second Life"
    /**
     * Reads the star trial count from the DAO, blocking, so it can be polled inside a wait
     * condition.
     */
    private fun starTrials() = runBlocking { compose.activity.appStateDao.getTrialCountStarred() }

    @Test
    fun downloadedArticleOpensStarsAndIsDeletedWithItsFiles() {
        compose.clickOnceShown("Tap to close")
        // Waiting for both the list and the count of 30 means the later check for 29 proves that
        // exactly one trial was spent.
        compose.waitWithClock { compose.shown(title) && starTrials() == 30 }
        // Only this article gets a downloaded-at stamp, so it alone should appear on the
        // Downloaded list; the wait below checks that another list article stays off.
        runBlocking { compose.activity.articleDigestDao.updateDownloadedAt("repair-cafe", "2026-01-02T03:04:05.000") }
        compose.openHomeDrawerItem("Downloaded")
        compose.waitWithClock { compose.shown(title) && !compose.shown("Hospital Grows Vegetables") }

        // open: the package is unpacked and the article shown in Listening; Back returns here
        compose.onNodeWithText(title).performClick()
        // Tapping the opening text moves on, and the counter 1/11 below shows that Listening is up
        // with its eleven sentences.
        compose.onNodeWithText("Once a month, volunteers", substring = true).performClick()
        compose.waitWithClock { compose.shown("1/11") }
        // The folder the package unpacks to, kept so the end of the test can see it removed.
        val files = File(compose.activity.filesDir, "learnings/repair-cafe")
        Espresso.pressBack()
        // Waiting on the folder as well makes sure unpacking has finished before the delete step
        // relies on it.
        compose.waitWithClock { compose.shown(title) && !compose.shown("1/11") && files.isDirectory }

        // swipe stars it, spending a star trial
        compose.onNodeWithText(title).performTouchInput { swipeRight(0f, 300f) }
        // A set starredAt and a count down from 30 to 29 show that the swipe starred the article
        // and spent one trial.
        compose.waitWithClock { compose.digest().starredAt != null && starTrials() == 29 }

        // delete: gone from the list, and its files are discarded once the snackbar goes
        compose.onNodeWithContentDescription("Delete").performClick()
        // The row's downloadedAt is cleared and the empty message shown while the snackbar is
        // still up, so removing the row does not wait for the snackbar.
        compose.waitWithClock { compose.shown("Deleted!") && compose.digest().downloadedAt == null && compose.shown("It's empty in here!") }
        // the screen composed again keeps the message that it shows
        assertSame(SnackbarMessage.UndoAction, compose.destinationViewModel<DownloadedViewModel>().snackbarMessage.value)
        compose.activity.saveScreenshot("downloaded-deleted")
        // The folder only has to be gone once the snackbar has left, so both are waited for
        // together.
        compose.waitWithClock { !compose.shown("Deleted!") && !files.exists() }
    }
}
