/*
 * Tests the Word Book and Word Definition screens. Before each test, example audio for "borrow" is
 * registered with the shadow media player. Helpers wait for a text or a content description, type
 * into the search field, and read the translated text back out of the WebView URL. The first test
 * covers an empty search, the prompt shown when translating with nothing selected, speaking the
 * selected word, playback, the shuffle preference and translating the entry. The second grants the
 * microphone, opens every example of "borrow", and checks that speaking while a clip is still
 * preparing keeps that clip from starting; it then checks the score and translates the example.
 */
package com.dalritor.voaplayer.ui.screen.wordbook

import android.Manifest
import android.os.Bundle
import android.speech.SpeechRecognizer
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.preference.PreferenceManager
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.advance
import com.dalritor.voaplayer.clickOnceShown
import com.dalritor.voaplayer.described
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.waitWithClock
import com.dalritor.voaplayer.webView
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.util.DataSource

/** Jobs 16-17: Word Book from the home drawer, and Word Definition from its "more examples". */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h720dp")
class WordBookTest {
    @get:Rule
    val compose = MainActivityRule()

    // The example sentences of "borrow" in assets/words/examples.json, played by their uuid.
    @Before
    fun registerExampleAudio() = listOf(
        "26e2c96f-5db0-5479-9cd9-58e38576b222",
        "2574cf93-963c-526c-bb85-d333ea9a6851",
        "8e589d97-c1f2-5edf-a48e-b5545c3ff320",
    ).forEach {
        // MediaInfo takes a duration and a preparation delay: each clip lasts 5,000 ms and
        // prepares at once, so the players made for these examples can prepare and play.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("https://audio-cdn.example/sentences/$it.mp3"),
            ShadowMediaPlayer.MediaInfo(5_000, 0)
        )
    }

    private fun waitText(text: String) = compose.waitWithClock { compose.shown(text) }

    private fun waitDescription(description: String) = compose.waitWithClock { compose.described(description) }

    /**
     * performTextReplacement replaces the whole field, so each search starts from an empty query;
     * onNode needs exactly one editable field on screen.
     */
    private fun search(text: String) = compose.onNode(hasSetTextAction()).performTextReplacement(text)

    // The drawer is open at first start; on a screen as short as Robolectric's default, Word Book
    // would sit under the bottom bar, hence the taller screen.
    private fun openWordBook() {
        compose.clickOnceShown("Word Book")
        // Waiting for the full-list count makes sure the list has loaded before any search.
        waitText("Total 190")
    }

    private fun selectBorrow() {
        search("borrow")
        // "Found 1" confirms the query narrowed to one entry before its definition is tapped.
        waitText("Found 1")
        compose.onNodeWithText("to take and use something", substring = true).performClick()
        // MORE EXAMPLES appears once a word is selected, so its presence shows the selection took.
        waitText("MORE EXAMPLES")
    }

    private fun translatedText(): String {
        compose.waitWithClock { compose.activity.window.decorView.webView() != null }
        val url = shadowOf(compose.activity.window.decorView.webView()!!).lastLoadedUrl
        // The text is taken from between "text=" and "&op=" in the loaded URL and URL-decoded as
        // UTF-8, so it can be compared with plain text; this breaks if the app reorders or renames
        // those parameters.
        return URLDecoder.decode(url.substringAfter("text=").substringBefore("&op="), "utf-8")
    }

    @Test
    fun wordBookSearchesSelectsPlaysShufflesAndTranslates() {
        openWordBook()
        // A query that matches no word brings up the empty-result message.
        search("qzx")
        waitText("No words matched")
        // a definition needs a selected word
        compose.onNodeWithContentDescription("Translate").performClick()
        waitText("Please select a word first")

        selectBorrow()
        // the selected word is spoken, lemma first
        assertEquals("borrow", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList.first())
        compose.onNodeWithContentDescription("Play").performClick()
        // The button's description changing to "Stop" shows playback of a registered clip has
        // started.
        waitDescription("Stop")
        compose.activity.saveScreenshot("wordbook-borrow")

        compose.onNodeWithContentDescription("Shuffle words").performClick()
        // The toggle is checked through the stored boolean, which defaults to false, so the wait
        // ends only once true is written.
        compose.waitWithClock {
            PreferenceManager.getDefaultSharedPreferences(compose.activity).getBoolean("word_book_shuffle_words", false)
        }

        compose.onNodeWithContentDescription("Translate").performClick()
        // The translated text is the word, a newline, then the definition, so the whole entry is
        // sent.
        assertTrue(translatedText().startsWith("borrow\n to take and use something"))
    }

    @Test
    fun wordDefinitionShowsEveryExampleToPlaySpeakAndTranslate() {
        // Granted before anything opens, so tapping Speech can start recognition without a
        // permission prompt.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openWordBook()
        selectBorrow()
        compose.onNodeWithText("MORE EXAMPLES", substring = true).performClick()
        // after the interstitial, all three examples
        waitText("three books from the library")
        compose.onNodeWithText("bring it back by Friday", substring = true).assertExists()
        compose.onNodeWithText("Can I borrow your pen for a minute?").performClick()
        waitDescription("Speech")
        compose.activity.saveScreenshot("worddefinition")

        compose.onNodeWithContentDescription("Play").performClick()
        waitDescription("Stop")
        // played again, then spoken while the clip still prepares: the clip does not start over it
        compose.onNodeWithContentDescription("Stop").performClick()
        // Registering the first clip again with a 1,000 ms preparation delay makes the next Play
        // leave it still preparing, so Speech can be tapped before it starts.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("https://audio-cdn.example/sentences/26e2c96f-5db0-5479-9cd9-58e38576b222.mp3"),
            ShadowMediaPlayer.MediaInfo(5_000, 1_000)
        )
        compose.onNodeWithContentDescription("Play").performClick()
        compose.onNodeWithContentDescription("Speech").performClick()
        // Advancing 1,500 ms passes the 1,000 ms preparation, so a clip still set to start would
        // be playing by now; the next assertion requires that it is not.
        compose.advance(1_500)
        assertFalse(compose.described("Stop"))
        // The recognized text is lower case and has no question mark, yet 100% is expected, so
        // scoring ignores case and punctuation here.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("can I borrow your pen for a minute"))
        })
        // scored against the example
        waitText("100%")

        compose.onNodeWithContentDescription("Translate").performClick()
        // Only the example sentence is sent, without the word-and-definition form the first test
        // checks.
        assertEquals("Can I borrow your pen for a minute?", translatedText())
    }
}
