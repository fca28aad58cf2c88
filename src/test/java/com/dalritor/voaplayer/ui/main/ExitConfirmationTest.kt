/*
 * Checks that Back on a home screen asks before quitting. The first-run drawer is closed, then
 * Back raises the quit dialog. NO dismisses it and leaves the activity running, and a second Back
 * followed by YES finishes the activity.
 */
package com.dalritor.voaplayer.ui.main

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.clickOnceShown
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.waitWithClock
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
class ExitConfirmationTest {
    @get:Rule
    val compose = MainActivityRule()

    /**
     * Dispatches Back on the UI thread through the activity's OnBackPressedDispatcher, so the
     * app's registered back callbacks run as they would for a key press.
     */
    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun backOnAHomeScreenAsksBeforeQuitting() {
        // On first run the drawer covers the home screen, so it is closed first so that Back is
        // pressed with the home screen itself in front.
        compose.clickOnceShown("Tap to close")
        back()
        // substring = false matches a node's whole text, so the dialog must show exactly this
        // string.
        compose.waitWithClock { compose.shown("Are you sure want to quit?", substring = false) }
        // NO keeps the app on its home screen
        compose.onNodeWithText("NO").performClick()
        compose.waitWithClock { !compose.shown("Are you sure want to quit?", substring = false) }
        // isFinishing stays false only if NO did not finish the activity.
        assertFalse(compose.activity.isFinishing)
        // YES quits
        back()
        compose.waitWithClock { compose.shown("Are you sure want to quit?", substring = false) }
        compose.onNodeWithText("YES").performClick()
        // Finishing is polled rather than asserted at once, because the click is handled after
        // recomposition.
        compose.waitWithClock { compose.activity.isFinishing }
        assertTrue(compose.activity.isFinishing)
    }
}
