/*
 * Walks the Let's Learn English screen, opened from the home drawer, through three flows. The
 * first searches lessons and switches the level. The second opens a lesson whose video player gets
 * its media item and then fails to load. The third takes a lesson's quiz twice. Small helpers
 * cover the repeated steps: waiting for a text to come or go, scrolling before a tap, and
 * replacing the search query. The video flow finds the PlayerView by walking the activity's view
 * tree, because the player is a classic Android view, not a Compose node.
 */
package com.dalritor.voaplayer.ui.screen.letslearn

import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performTextReplacement
import androidx.preference.PreferenceManager
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.clickOnceShown
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.waitWithClock
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Jobs 13-15: Let's Learn English, a lesson's video, a lesson's quiz; reached from the home drawer. */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LetsLearnTest {
    @get:Rule
    val compose = MainActivityRule()

    /**
     * Polls until the text's presence equals present, so one helper waits for a text to appear or
     * to vanish.
     */
    private fun waitText(text: String, present: Boolean = true) = compose.waitWithClock { compose.shown(text) == present }

    /**
     * Scrolls the node into view first, so answers and buttons lower in the quiz can still be
     * tapped.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    private fun openLetsLearn() {
        compose.clickOnceShown("Let's Learn English")
        // The level button's starting label; its appearance shows that the screen has loaded.
        waitText("Level 1")
    }

    /**
     * hasSetTextAction matches the one editable field, the search box; replacing its text instead
     * of typing drops the earlier query.
     */
    private fun search(text: String) = compose.onNode(hasSetTextAction()).performTextReplacement(text)

    /**
     * Depth-first search for the first PlayerView under this view. It returns null while none is
     * attached, which lets the wait below keep polling.
     */
    private fun View.findPlayerView(): PlayerView? = when (this) {
        is PlayerView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findPlayerView() }
        else -> null
    }

    @Test
    fun searchesLessonsAndTogglesTheLevel() {
        openLetsLearn()
        search("neighbor")
        // The first lesson dropping out shows that the filter has been applied before the match is
        // checked.
        waitText("Lesson 1: New Words", present = false)
        compose.onNodeWithText("Lesson 1: Hello, Neighbor!").assertExists()

        // no level 1 lesson is about an interview: nothing matched
        search("Interview")
        waitText("No lessons matched")
        // level 2 keeps the search and finds one
        compose.onNodeWithText("Level 1").performClick()
        waitText("Lesson 1: A Job Interview")
        compose.onNodeWithText("Level 2").assertExists()
        // The chosen level is stored in the default shared preferences under lesson_level; the
        // default of 0 would mean it was never written.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(compose.activity).getInt("lesson_level", 0))
        compose.activity.saveScreenshot("letslearn-level2")
    }

    @Test
    fun lessonPreparesItsVideoAndShowsTheErrorDialogWhenItFails() {
        openLetsLearn()
        compose.onNodeWithText("Lesson 1: Hello, Neighbor!").performClick()
        // the interstitial is shown and dismissed, then the lesson's player gets its video
        compose.waitWithClock { compose.activity.window.decorView.findPlayerView()?.player?.currentMediaItem != null }
        // The wait above guarantees a view, a player and a media item, so these non-null
        // assertions hold.
        val player = compose.activity.window.decorView.findPlayerView()!!.player!!
        assertEquals("https://video.example/lets-learn/level1/lesson01.mp4",
            player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The lesson stays on screen while its video is being prepared.
        compose.onNodeWithText("Lesson 1: Hello, Neighbor!").assertExists()
        // the placeholder host can't be reached: ExoPlayer gives up after its retries, timed on
        // Robolectric's clock, which waitWithClock moves on
        compose.waitWithClock { player.playerError != null }
        // The error dialog follows the player error; closing it leads back to the level list.
        waitText("Error in Loading Media")
        compose.onNodeWithText("CLOSE").performClick()
        waitText("Level 1")
    }

    @Test
    fun quizIsScoredAndCanBeTakenAgain() {
        openLetsLearn()
        // Scrolls the lazy list by item key, because the quiz card may not be composed yet for
        // performScrollTo to find.
        compose.onNode(hasScrollToKeyAction()).performScrollToKey("1-01-quiz")
        compose.onNodeWithText("Three short questions about Lesson 1.").performClick()
        waitText("Where does Tom live?")
        // A right answer: its feedback line appears before Next Question is offered.
        click("Next door to Maya")
        waitText("Tom is her neighbor")
        click("Next Question")
        waitText("the first time you meet someone")
        // A wrong answer, which is why the first try scores 2 / 3.
        click("See you again")
        click("Next Question")
        waitText("What does Tom offer to do?")
        click("Show Maya a cafe")
        click("Your Results")
        waitText("Your results: 2 / 3")
        // Matched as a substring, so the percentage may sit inside a longer line.
        compose.onNodeWithText("66%", substring = true).assertExists()
        compose.activity.saveScreenshot("quiz-results")
        // a new try counts from zero
        click("Try again")
        // Each pair is an answer and the button that follows it, with the last leading to the
        // results. Three right answers give 3 / 3, which shows the first try's score was not
        // carried over.
        for ((answer, button) in listOf("Next door to Maya" to "Next Question",
            "Nice to meet you" to "Next Question", "Show Maya a cafe" to "Your Results")) {
            // Waiting on the answer text makes sure its question is up before the click.
            waitText(answer)
            click(answer)
            click(button)
        }
        waitText("Your results: 3 / 3")
    }
}
