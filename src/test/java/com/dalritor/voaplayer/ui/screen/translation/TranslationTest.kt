/*
 * Checks that translating a paragraph in Reading mode loads a WebView whose URL carries the whole
 * selected sentence, URL-encoded. It also checks that a load error replaces the page with a
 * no-connection message. The paragraph is scrolled into view, selected by a tap and sent through
 * the Translate button, and the WebView is found by walking the activity's view tree. The error is
 * raised by calling the recorded WebViewClient directly with a null request and a null error.
 */
package com.dalritor.voaplayer.ui.screen.translation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.downloadArticle
import com.dalritor.voaplayer.pickLearningMode
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.waitWithClock
import com.dalritor.voaplayer.webView
import java.net.URLEncoder
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TranslationTest {
    @get:Rule
    val compose = MainActivityRule()

    @Test
    fun selectedParagraphIsShownInTheTranslationPageOrTheNoConnectionMessage() {
        compose.downloadArticle()
        compose.pickLearningMode("Reading")
        compose.waitWithClock { compose.shown("On the first Saturday") }
        // The paragraph lies below the first screen, so it must be scrolled into view before the
        // tap can reach it; onNode requires exactly one node with a scroll action.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("The repair cafe began", substring = true))
        compose.onNodeWithText("The repair cafe began", substring = true).performClick()
        compose.onNodeWithContentDescription("Translate").performClick()
        // The WebView appears only after the tap has been handled, so the test polls for it before
        // reading lastLoadedUrl.
        compose.waitWithClock { compose.activity.window.decorView.webView() != null }
        val web = compose.activity.window.decorView.webView()!!
        val url = shadowOf(web).lastLoadedUrl
        // URLEncoder form-encodes, turning spaces into "+", so this passes only if the app encodes
        // the text the same way; the URL itself is the failure message.
        assertTrue(url, url.contains(URLEncoder.encode("The repair cafe began three years ago with just four helpers.", "utf-8")))
        // a page that cannot load gives way to the no-connection message
        shadowOf(web).webViewClient.onReceivedError(web, null, null)
        compose.waitWithClock { compose.shown("No Internet connection") }
        compose.activity.saveScreenshot("translation-error")
    }
}
