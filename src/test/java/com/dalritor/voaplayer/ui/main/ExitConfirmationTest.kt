package com.dalritor.voaplayer.ui.main

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dalritor.voaplayer.ContentServerRule
import com.dalritor.voaplayer.waitWithClock
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
class ExitConfirmationTest {
    private val server = ContentServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun backOnAHomeScreenAsksBeforeQuitting() {
        compose.waitWithClock { shown("Tap to close") }
        compose.onNodeWithText("Tap to close").performClick()
        back()
        compose.waitWithClock { shown("Are you sure want to quit?") }
        // NO keeps the app on its home screen
        compose.onNodeWithText("NO").performClick()
        compose.waitWithClock { !shown("Are you sure want to quit?") }
        assertFalse(compose.activity.isFinishing)
        // YES quits
        back()
        compose.waitWithClock { shown("Are you sure want to quit?") }
        compose.onNodeWithText("YES").performClick()
        compose.waitWithClock { compose.activity.isFinishing }
        assertTrue(compose.activity.isFinishing)
    }
}
