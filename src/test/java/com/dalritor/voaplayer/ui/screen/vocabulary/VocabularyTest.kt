/*
 * Exercises the Vocabulary spelling game. The first dictionary word of the article is shown
 * blanked with its meaning, and tapping that line speaks the meaning through the shadow
 * TextToSpeech. The hint fills in the first letter, and tapping the remaining letter chips
 * completes the word. Chips are found as clickable nodes with a given text, so a spent chip shows
 * as a count of zero. The last part drives the view model directly: it checks that what loadTwice
 * returns has no observers, then installs an empty material and sends hint and spell events, which
 * must complete without throwing.
 */
package com.dalritor.voaplayer.ui.screen.vocabulary

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.clickOnceShown
import com.dalritor.voaplayer.data.learning.VocabularyMaterial
import com.dalritor.voaplayer.downloadArticle
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.loadTwice
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shuffled.data.ShuffledText
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.waitWithClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowTextToSpeech

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h720dp")
class VocabularyTest {
    @get:Rule
    val compose = MainActivityRule()

    /**
     * Reads the utterances of the latest TextToSpeech instance only, so if the screen made a new
     * engine, the earlier utterances would no longer be seen.
     */
    private fun spoken() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList

    @Test
    fun aWordOfTheArticleIsSpeltWithLetterChipsAndAHint() {
        compose.downloadArticle()
        compose.clickOnceShown("Vocabulary")
        // the article's first word found in the dictionary, blanked, with its meaning
        val month = "▢▢▢▢▢ - n. one of the twelve parts of the year"
        // An exact match keeps the wait from being satisfied by the later, partly or fully spelt
        // lines.
        compose.waitWithClock { compose.shown(month, substring = false) }
        // the first word stands selected: its letter chips are there before any tap
        compose.waitWithClock { compose.onAllNodes(hasText("h") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(month).performClick()
        compose.waitForIdle()
        // The spoken meaning starts with a space because the part-of-speech label is left out of
        // speech, as the toSpeech cases in LookUpTest show.
        assertEquals(listOf(" one of the twelve parts of the year"), spoken())
        // the hint puts the first letter in place and spends its chip
        compose.onNodeWithContentDescription("Auto selection").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("m▢▢▢▢ - n. one of the twelve parts of the year").assertExists()
        // No clickable "m" remains, so the hint consumed the chip rather than only filling the
        // blank.
        compose.onAllNodes(hasText("m") and hasClickAction()).assertCountEquals(0)
        for (letter in "onth") {
            // [0] takes the first matching chip; waitForIdle after each tap lets the next lookup
            // see the chips after recomposition.
            compose.onAllNodes(hasText(letter.toString()) and hasClickAction())[0].performClick()
            compose.waitForIdle()
        }
        // spelt: the word is shown and spoken, and its chips are gone
        compose.onNodeWithText("month - n. one of the twelve parts of the year").assertExists()
        // The finished word is the newest utterance, coming after the meaning spoken earlier.
        assertEquals("month", spoken().last())
        // "o" was tapped in the loop; zero clickable "o" chips shows that the finished word's
        // chips were removed.
        compose.onAllNodes(hasText("o") and hasClickAction()).assertCountEquals(0)
        compose.activity.saveScreenshot("vocabulary")

        // loading again leaves the article observed once; a material without the selected word
        // spells nothing
        val vm = ViewModelProvider(compose.activity)[VocabularyViewModel::class.java]
        assertFalse(compose.loadTwice(vm).hasObservers())
        compose.waitWithClock { vm.learningMaterial.value != null }
        // An empty VocabularyMaterial has no selected word; the test only requires the two
        // following events to return without throwing.
        vm.learningMaterial.value = VocabularyMaterial()
        vm.onEvent(VoaplayerEvent.OnVocabularySpellHint)
        vm.onEvent(VoaplayerEvent.OnVocabularySpell(ShuffledText(0, "m")))
    }
}
