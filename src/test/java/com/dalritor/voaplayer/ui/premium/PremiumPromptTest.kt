package com.dalritor.voaplayer.ui.premium

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.espresso.Espresso
import com.dalritor.voaplayer.ContentServerRule
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.ui.main.MainActivity
import com.dalritor.voaplayer.waitWithClock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PremiumPromptTest {
    private val server = ContentServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private val title = "Repair Cafe Gives Broken Things a Second Life"
    private val prompt = "No trials left"
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun starredAt() = runBlocking { compose.activity.articleDigestDao.getDigest("repair-cafe")!!.starredAt }
    /** Stars, bookmarks and downloads left, as stored. */
    private fun trials() = runBlocking { compose.activity.appStateDao.getAppState()!!.run { listOf(trialCountStarred, trialCountBookmarked, trialCountDownloaded) } }
    private fun swipeToStar() = compose.onNodeWithText(title).performTouchInput { swipeRight(0f, 300f) }

    @Test
    fun noStarTrialLeftPromptsAndATrialPackRewardsOnce() {
        compose.waitWithClock { shown("Tap to close") }
        compose.onNodeWithText("Tap to close").performClick()
        compose.waitWithClock { shown(title) && trials() == listOf(30, 50, 20) }
        // every star trial spent
        runBlocking { compose.activity.appStateDao.increaseTrialCountStarred(amount = -30) }
        compose.activity.paymentAgent.trialCountStarred = 0

        // the star is refused with the prompt; Close only closes it
        swipeToStar()
        compose.waitWithClock { shown(prompt) }
        compose.onNodeWithText("Close").performClick()
        compose.waitWithClock { !shown(prompt) }
        assertNull(starredAt())

        // Show details: Settings, without the bottom navigation; Back returns
        swipeToStar()
        compose.waitWithClock { shown(prompt) }
        compose.onNodeWithText("Show details").performClick()
        compose.waitWithClock { shown("PURCHASE PREMIUM") && !shown("Read, Listen & Learn") }
        Espresso.pressBack()
        compose.waitWithClock { shown("Read, Listen & Learn") && !shown("PURCHASE PREMIUM") }

        // Get more trials: the rewarded ad plays and a trial pack is added, once
        swipeToStar()
        compose.waitWithClock { shown(prompt) }
        compose.onNodeWithText("Get more trials").performClick()
        compose.waitWithClock { shown("Congratulations!") && !shown(prompt) && trials() == listOf(3, 55, 22) }
        compose.activity.saveScreenshot("premium-rewarded")
        compose.waitWithClock { !shown("Congratulations!") }
        assertEquals(listOf(3, 55, 22), trials())
        assertEquals(3, compose.activity.paymentAgent.trialCountStarred)

        // and the star goes through now
        swipeToStar()
        compose.waitWithClock { starredAt() != null && trials() == listOf(2, 55, 22) }
    }
}
