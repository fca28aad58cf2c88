/*
 * Runs the Dictation screen on one sentence of a downloaded article, tapping word chips until both
 * levels are done. It counts level-up sounds by reading the app's SoundEffect through reflection.
 * The sentence row is found by its shape: the known sentence's ten words, each either written out
 * or blanked with one ▢ per character. Afterwards the dictation material is rebuilt through the
 * view model's packageAgent to check its total duration, and loading twice must leave no
 * observers.
 */
package com.dalritor.voaplayer.ui.screen.dictation

import android.media.SoundPool
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.ShadowPlaybackMediaPlayer
import com.dalritor.voaplayer.clickOnceShown
import com.dalritor.voaplayer.data.learning.getDictationMaterial
import com.dalritor.voaplayer.digest
import com.dalritor.voaplayer.downloadArticle
import com.dalritor.voaplayer.loadTwice
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.sound.SoundEffect
import com.dalritor.voaplayer.waitWithClock
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h720dp", shadows = [ShadowPlaybackMediaPlayer::class])
class DictationTest {
    @get:Rule
    val compose = MainActivityRule()

    private val words = "Volunteers sit at long tables and try to fix them.".split(" ")

    /** The sentence's row as shown: each word written out or blanked as ▢▢▢. */
    private fun shown(): List<String> = compose.onAllNodes(hasText("▢", substring = true) or hasText(words.joinToString(" ")))
        .fetchSemanticsNodes()
        .map { it.config[SemanticsProperties.Text].joinToString("").split(" ") }
        .single { row -> row.size == words.size && row.indices.all { row[it] == words[it] || row[it] == "▢".repeat(words[it].length) } }

    /** How often the app's SoundEffect (one for the app, in the Hilt component) played the level-up sound. */
    private fun levelUpsPlayed(): Int {
        // Gets the Hilt generated component from the application, calls its soundEffect accessor,
        // reads SoundEffect's private soundPool field, and counts the SoundPool shadow's playbacks
        // of R.raw.levelup; renaming any of these breaks the lookup.
        val component = (compose.activity.application as GeneratedComponentManagerHolder).componentManager().generatedComponent()
        val soundEffect = component.javaClass.getDeclaredMethod("soundEffect").apply { isAccessible = true }.invoke(component)
        val pool = SoundEffect::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(soundEffect) as SoundPool
        return shadowOf(pool).getResourcePlaybacks(R.raw.levelup).size
    }

    @Test
    fun sentenceIsDictatedChipByChipThroughItsLevels() {
        compose.downloadArticle()
        compose.clickOnceShown("Dictation")
        // runCatching turns single()'s failure while the row is not yet drawn into a retry.
        compose.waitWithClock { runCatching { shown() }.isSuccess }
        compose.onNodeWithText(shown().joinToString(" ")).performClick()
        compose.waitForIdle()
        // level 1 blanks 5 of the 10 words; the hint fills the first blank and spends its chip
        val hinted = words[shown().indexOfFirst { it.startsWith("▢") }]
        compose.onNodeWithText("Lv.1/2").assertExists()
        compose.onNodeWithContentDescription("Auto selection").performClick()
        compose.waitForIdle()
        assertEquals(hinted, shown()[words.indexOf(hinted)])
        // Once the hint has filled the word, no clickable node with exactly that text is left.
        compose.onAllNodes(hasText(hinted) and hasClickAction()).assertCountEquals(0)
        var taps = 0
        // Each round taps the chip for the first blank word; taps counts the clicks, and the
        // short-circuit stops it from rising once no blank is left, while the bound of 20 ends the
        // loop if the screen stops progressing.
        while (shown().any { it.startsWith("▢") } && taps++ < 20) {
            // After the first level-up sound the label must read Lv.2/2.
            if (levelUpsPlayed() == 1) compose.onNodeWithText("Lv.2/2").assertExists()
            val next = words[shown().indexOfFirst { it.startsWith("▢") }]
            // The first clickable node with the word's text is scrolled into view before the tap,
            // since the chips can lie outside the 720dp-high window.
            compose.onAllNodes(hasText(next) and hasClickAction())[0].performScrollTo().performClick()
            compose.waitForIdle()
        }
        // 4 chips finish level 1, 10 more level 2 (every word blank); each level completed plays the sound
        assertEquals(14, taps)
        assertEquals(words, shown())
        assertEquals(2, levelUpsPlayed())
        // Once the last level is done, the level label is not shown at all.
        compose.onNodeWithText("Lv.2/2").assertDoesNotExist()
        compose.activity.saveScreenshot("dictation")

        // the material lasts as long as the listening's sentences together; loading it again leaves
        // the article observed once
        val vm = ViewModelProvider(compose.activity)[DictationViewModel::class.java]
        val material = vm.packageAgent.getDictationMaterial(compose.digest())
        // A tolerance of 0.01 absorbs rounding when the float sentence durations are summed as
        // doubles.
        assertEquals(material.sentences.sumOf { it.duration.toDouble() }, material.duration.toDouble(), 0.01)
        assertFalse(compose.loadTwice(vm).hasObservers())
    }
}
