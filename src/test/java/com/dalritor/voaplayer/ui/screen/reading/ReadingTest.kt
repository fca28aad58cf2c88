/*
 * Opens a downloaded article in Reading mode and checks the page. It looks for the title,
 * category, date and the summary and vocabulary sections, then expands the word list. Last, it
 * scrolls to a paragraph and taps it to check that its full text reaches the clipboard.
 */
package com.dalritor.voaplayer.ui.screen.reading

import android.content.ClipboardManager
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.downloadArticle
import com.dalritor.voaplayer.pickLearningMode
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.waitWithClock
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadingTest {
    @get:Rule
    val compose = MainActivityRule()

    @Test
    fun readingShowsTheStoryAndClipsAParagraph() {
        compose.downloadArticle()
        compose.pickLearningMode("Reading")
        // The story's first paragraph shows that the page has loaded.
        compose.waitWithClock { compose.shown("On the first Saturday") }
        for (text in listOf("Repair Cafe Gives Broken Things a Second Life", "Arts & Culture", "March 17, 2025",
                "Summary Of This Story", "Words In This Story")) {
            compose.onNodeWithText(text).assertExists()
        }
        // Tapping the section header opens the word list; a definition appearing shows that it has
        // expanded.
        compose.onNodeWithText("Words In This Story").performClick()
        compose.waitWithClock { compose.shown("to fix something that is broken or damaged") }
        compose.activity.saveScreenshot("reading")
        // Scrolls the page's scrollable container until the paragraph is in view, so the tap can
        // reach it.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Organizer Grace Lin said", substring = true))
        // tapping a paragraph selects it and puts its text on the clipboard
        compose.onNodeWithText("Organizer Grace Lin said", substring = true).performClick()
        // Lets the click handler write the clip before it is read.
        compose.waitForIdle()
        val clipboard = compose.activity.getSystemService(ClipboardManager::class.java)!!
        // The clip holds the whole paragraph, not just the opening words matched.
        assertEquals(
            "Organizer Grace Lin said the goal is not only to save money. She wants people to learn how their things work. " +
                "Visitors are asked to stay and watch while their item is repaired.",
            clipboard.primaryClip!!.getItemAt(0).text.toString()
        )
    }
}
