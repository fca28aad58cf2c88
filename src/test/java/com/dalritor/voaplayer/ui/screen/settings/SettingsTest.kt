/*
 * Drives the Settings screen with the device's store and billing services simulated through
 * Robolectric shadows. openSettings waits for the first visit with all three trial counts at their
 * starting values, then opens Settings. clickAndGetIntent taps a row and returns the activity
 * intent the app started. One test covers a purchase with no billing service, the outbound links
 * and a rewarded trial pack. The other installs a billing service binder before Settings opens and
 * feeds it purchase history through a list it shares with the test.
 */
package com.dalritor.voaplayer.ui.screen.settings

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Bundle
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.dalritor.voaplayer.MainActivityRule
import com.dalritor.voaplayer.saveScreenshot
import com.dalritor.voaplayer.shown
import com.dalritor.voaplayer.trials
import com.dalritor.voaplayer.waitWithClock
import com.google.android.gms.internal.play_billing.zzd
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
@Config(qualifiers = "w360dp-h1100dp")
class SettingsTest {
    @get:Rule
    val compose = MainActivityRule()

    private fun clickAndGetIntent(text: String): Intent {
        compose.onNodeWithText(text).performScrollTo().performClick()
        // nextStartedActivity takes the oldest started intent not yet read, so each call pairs
        // with the click just made.
        return shadowOf(compose.activity).nextStartedActivity
    }

    private fun openSettings() {
        // Waiting for the starting counts 30, 50 and 20 makes the reward step's totals
        // predictable.
        compose.waitWithClock { compose.shown("Tap to close") && compose.trials() == listOf(30, 50, 20) }
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.waitWithClock { compose.shown("RESTORE PURCHASE") }
    }

    @Test
    fun settingsOffersPremiumTrialsFeedbackAndAbout() {
        openSettings()
        // The version row is at the foot, so scrolling to it brings the lower part into the
        // screenshot.
        compose.onNodeWithText("version: 1.1.76").performScrollTo()
        compose.activity.saveScreenshot("settings")
        // the billing flow finds no billing service here: the user stays unpaid
        compose.onNodeWithText("PURCHASE PREMIUM").performClick()
        compose.waitForIdle()
        // isPremiumUser() holds false, so the failed flow left the user unpaid.
        assertEquals(false, compose.activity.paymentAgent.isPremiumUser().value)
        compose.onNodeWithText("PURCHASE PREMIUM").assertExists()
        // the links: the store page, an e-mail to support, the policy and about pages
        assertEquals("https://play.google.com/store/apps/details?id=com.dalritor.voaplayer", clickAndGetIntent("Rate this app").dataString)
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does.
        val email = clickAndGetIntent("Contact us").getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("support@mail.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("https://www.app-developer.example/privacy-policy", clickAndGetIntent("Privacy policy").dataString)
        assertEquals("https://www.app-developer.example/about-us", clickAndGetIntent("About us").dataString)
        // the rewarded ad adds a trial pack, shown on the card
        compose.onNodeWithText("GET REWARDS").performClick()
        // Each count rises by its pack: downloads 20 to 22, stars 30 to 33, bookmarks 50 to 55.
        compose.waitWithClock { compose.shown("Congratulations!") && compose.shown("22 trial downloads\n33 trial stars\n55 trial bookmarks") }
    }

    @Test
    fun restorePurchaseReportsTheHistoryAndRestoresThePremiumUser() {
        // Shared with the binder, which reads it on each query, so adding to it later changes what
        // the next restore finds.
        val purchases = arrayListOf<String>()
        installPlayBilling(purchases)
        openSettings()
        // no purchase in the history
        compose.onNodeWithText("RESTORE PURCHASE").performClick()
        compose.waitWithClock { compose.shown("there is no purchase history about Premium upgrade") }
        assertEquals(false, compose.activity.paymentAgent.isPremiumUser().value)
        // an earlier purchase of Premium upgrade: restored
        purchases += """{"orderId":"GPA.1","packageName":"com.dalritor.voaplayer","productId":"premium_upgrade","purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1"}"""
        // Adding to the list changes the next owned() reply without rebinding. Waiting for the old
        // message to clear keeps the wait after the next tap from being met by it.
        compose.waitWithClock { !compose.shown("no purchase history") }
        compose.onNodeWithText("RESTORE PURCHASE").performClick()
        compose.waitWithClock { compose.shown("Welcome back our Premium user!") && compose.shown("Premium User") }
        compose.activity.saveScreenshot("settings-premium-user")
        // The restored purchase's token is stored in the app state.
        assertEquals("token-1", runBlocking { compose.activity.appStateDao.getPurchaseToken() })
        // A premium user no longer sees the purchase, rewards or restore rows.
        compose.onNodeWithText("PURCHASE PREMIUM").assertDoesNotExist()
        compose.onNodeWithText("GET REWARDS").assertDoesNotExist()
        compose.onNodeWithText("RESTORE PURCHASE").assertDoesNotExist()
    }

    /**
     * The test's own Play Store billing service, as Play Billing 4.0.0 binds it: billing supported,
     * owned in-app items from [purchases] (purchase JSON).
     */
    private fun installPlayBilling(purchases: List<String>) {
        val app = compose.activity.application
        // The bind intent and component the billing client resolves; the ResolveInfo lets the
        // package manager find the service.
        val bind = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
        val component = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        shadowOf(app.packageManager).addResolveInfoForIntent(bind, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = component.packageName; name = component.className }
        })
        // A Binder implementing zzd; only zzi and zzj answer with owned(), and every other method
        // returns 0 or an empty Bundle.
        val service = object : Binder(), zzd {
            override fun asBinder() = this
            override fun zza(p0: Int, p1: String?, p2: String?) = 0
            override fun zzb(p0: Int, p1: String?, p2: String?) = 0
            override fun zzc(p0: Int, p1: String?, p2: String?, p3: Bundle?) = 0
            override fun zzd(p0: Int, p1: String?, p2: String?, p3: Bundle?) = Bundle()
            override fun zze(p0: Int, p1: String?, p2: String?, p3: Bundle?) = Bundle()
            override fun zzf(p0: Int, p1: String?, p2: String?, p3: String?, p4: String?) = Bundle()
            override fun zzg(p0: Int, p1: String?, p2: String?, p3: String?, p4: String?, p5: Bundle?) = Bundle()
            override fun zzh(p0: Int, p1: String?, p2: String?, p3: String?, p4: Bundle?) = Bundle()
            override fun zzi(p0: Int, p1: String?, p2: String?, p3: String?) = owned()
            override fun zzj(p0: Int, p1: String?, p2: String?, p3: String?, p4: Bundle?) = owned()
            override fun zzk(p0: Int, p1: String?, p2: String?, p3: Bundle?) = Bundle()
            override fun zzl(p0: Int, p1: String?, p2: String?, p3: Bundle?, p4: Bundle?) = Bundle()
            override fun zzm(p0: Int, p1: String?, p2: String?, p3: String?, p4: Bundle?) = Bundle()
            // Builds the reply from purchases at call time: response code 0, one premium_upgrade
            // entry for each purchase, the JSON list itself, and an empty signature for each item.
            // With no purchases, all three lists are empty.
            fun owned() = Bundle().apply {
                putInt("RESPONSE_CODE", 0)
                putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(purchases.map { "premium_upgrade" }))
                putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(purchases))
                putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(purchases.map { "" }))
            }
        }
        // attachInterface makes queryLocalInterface return this object for the descriptor, so the
        // client calls it directly in the same process.
        service.attachInterface(service, "com.android.vending.billing.IInAppBillingService")
        // Robolectric hands this binder to any bindService call for the component.
        shadowOf(app).setComponentNameAndServiceForBindService(component, service)
    }
}
