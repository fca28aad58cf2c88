/*
 * Checks the prompt shown when a star is tried with no star trials left. Close dismisses it
 * without starring, Show details opens Settings without the bottom bar and Back returns, and Get
 * more trials plays the rewarded ad and adds one trial pack, after which the star succeeds. Trials
 * are used up by writing both the stored count and the payment agent's in-memory count. A star is
 * a right swipe on the article's title, and whether it took effect is read from the digest's
 * starredAt.
 */
package com.dalritor.voaplayer.ui.premium

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.espresso.Espresso
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.clickOnceShown
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.trials
import com.dalritor.voaplayer.waitWithClock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PremiumPromptTest {
    @get:Rule
    val compose = MainActivityRule()

    private val title = "Repair Cafe Gives Broken Things a Second Life"
    private val prompt = "No trials left"
    /**
     * Reads starredAt of the "repair-cafe" digest, where null means not starred; !! fails the test
     * if the digest row is missing.
     */
    private fun starredAt() = runBlocking { compose.activity.articleDigestDao.getDigest("repair-cafe")!!.starredAt }
    /**
     * A right swipe from x 0 to 300 across the title row is the star gesture.
     */
    private fun swipeToStar() = compose.onNodeWithText(title).performTouchInput { swipeRight(0f, 300f) }

    @Test
    fun noStarTrialLeftPromptsAndATrialPackRewardsOnce() {
        compose.clickOnceShown("Tap to close")
        compose.waitWithClock { compose.shown(title) && compose.trials() == listOf(30, 50, 20) }
        // every star trial spent
        runBlocking { compose.activity.appStateDao.increaseTrialCountStarred(amount = -30) }
        // The agent keeps its own copy of the count, so it is set to 0 to match the database.
        compose.activity.paymentAgent.trialCountStarred = 0

        // the star is refused with the prompt; Close only closes it
        swipeToStar()
        compose.waitWithClock { compose.shown(prompt) }
        compose.onNodeWithText("Close").performClick()
        compose.waitWithClock { !compose.shown(prompt) }
        assertNull(starredAt())

        // Show details: Settings, without the bottom navigation; Back returns
        swipeToStar()
        compose.waitWithClock { compose.shown(prompt) }
        compose.onNodeWithText("Show details").performClick()
        compose.waitWithClock { compose.shown("PURCHASE PREMIUM") && !compose.shown("Read, Listen & Learn") }
        Espresso.pressBack()
        compose.waitWithClock { compose.shown("Read, Listen & Learn") && !compose.shown("PURCHASE PREMIUM") }

        // Get more trials: the rewarded ad plays and a trial pack is added, once
        swipeToStar()
        compose.waitWithClock { compose.shown(prompt) }
        compose.onNodeWithText("Get more trials").performClick()
        // The pack adds 3 star, 5 bookmark and 2 download trials: 0 to 3, 50 to 55 and 20 to 22.
        compose.waitWithClock { compose.shown("Congratulations!") && !compose.shown(prompt) && compose.trials() == listOf(3, 55, 22) }
        compose.activity.saveScreenshot("premium-rewarded")
        // The dialog closes without a click; the counts are checked again afterwards to show the
        // pack was added only once.
        compose.waitWithClock { !compose.shown("Congratulations!") }
        assertEquals(listOf(3, 55, 22), compose.trials())
        assertEquals(3, compose.activity.paymentAgent.trialCountStarred)

        // and the star goes through now
        swipeToStar()
        // A successful star both sets starredAt and spends one trial (3 to 2), leaving the other
        // counts unchanged.
        compose.waitWithClock { starredAt() != null && compose.trials() == listOf(2, 55, 22) }
    }
}
