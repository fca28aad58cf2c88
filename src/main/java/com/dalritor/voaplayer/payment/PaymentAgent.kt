/*
 * Tracks whether the user owns the premium upgrade and how many free trial uses remain for each
 * premium feature, keeping both in AppStateDao. Trial counts are cached in public fields that each
 * coroutine refreshes by re-reading the DAO after changing it, so the fields lag the stored values
 * until those coroutines finish. initialize must run first: it sets the Activity the billing flow
 * needs, loads the counts and derives the premium flag from the stored purchase token. Purchases
 * from the billing flow (via onPurchasesUpdated) or from restorePurchase end by storing the token
 * and setting the premium LiveData on the main thread.
 */
package com.dalritor.voaplayer.payment

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.dalritor.voaplayer.database.dao.AppStateDao
import com.dalritor.voaplayer.ui.premium.PremiumFeature

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentAgent(context: Context, private val appStateDao: AppStateDao) :
    PurchasesUpdatedListener, CoroutineScope {

    /**
     * payment
     */
    lateinit var activity: Activity
    /**
     * The single product id used to query details, to match restored purchases and to filter
     * incoming purchases in handlePurchase.
     */
    private val productPremiumUpgradeId: String = "premium_upgrade"
    /**
     * Starts false until initialize reads the stored token; every write happens inside a
     * Main-dispatched block.
     */
    private val isPremiumUser: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Hands out the mutable LiveData itself, so callers can observe it and could also write to it.
     */
    fun isPremiumUser() = isPremiumUser

    /**
     * trial
     */
    var trialCountStarred = 0
    /**
     * The count fields start at 0, so canTry is false for every feature until initialize or a DAO
     * update coroutine has filled them in.
     */
    var trialCountBookmarked = 0
    var trialCountDownloaded = 0

    /**
     * A feature can be tried only while its cached count is above zero; any feature outside Star,
     * Bookmark and Download always returns false.
     */
    fun canTry(feature: PremiumFeature): Boolean {
        return when(feature) {
            PremiumFeature.Star -> this.trialCountStarred > 0
            PremiumFeature.Bookmark -> this.trialCountBookmarked > 0
            PremiumFeature.Download -> this.trialCountDownloaded > 0
            else -> false
        }
    }

    /**
     * reward
     */
    fun reward() {
        // The outer launch adds nothing to ordering: each increaseTrial starts its own coroutine,
        // so the three updates run concurrently and this returns before any count changes.
        this.launch {
            // The amounts 3, 5 and 2 equal the RewardTrialPack constants at the bottom of the
            // file.
            increaseTrial(PremiumFeature.Star, 3)
            increaseTrial(PremiumFeature.Bookmark, 5)
            increaseTrial(PremiumFeature.Download, 2)
        }
    }

    /**
     * Adds number to the stored count, then reloads the field from the DAO, so the field matches
     * what was stored rather than its old value plus number.
     */
    private fun increaseTrial(type: PremiumFeature, number: Int) {
        // Runs on Dispatchers.IO from coroutineContext, so callers never wait for the update.
        this.launch {
            when (type) {
                PremiumFeature.Star -> {
                    appStateDao.increaseTrialCountStarred(amount = number)
                    this@PaymentAgent.trialCountStarred = appStateDao.getTrialCountStarred()
                }
                PremiumFeature.Bookmark -> {
                    appStateDao.increaseTrialCountBookmarked(amount = number)
                    this@PaymentAgent.trialCountBookmarked = appStateDao.getTrialCountBookmarked()
                }
                PremiumFeature.Download -> {
                    appStateDao.increaseTrialCountDownloaded(amount = number)
                    this@PaymentAgent.trialCountDownloaded = appStateDao.getTrialCountDownloaded()
                }
                else -> {}
            }
        }
    }

    /**
     * Mirrors increaseTrial with a decrement whose amount the DAO decides; the field is again
     * reloaded from storage, not computed locally.
     */
    fun decreaseTrial(feature: PremiumFeature) {
        this.launch {
            when (feature) {
                PremiumFeature.Star -> {
                    appStateDao.decreaseTrialCountStarred()
                    this@PaymentAgent.trialCountStarred = appStateDao.getTrialCountStarred()
                }
                PremiumFeature.Bookmark -> {
                    appStateDao.decreaseTrialCountBookmarked()
                    this@PaymentAgent.trialCountBookmarked = appStateDao.getTrialCountBookmarked()
                }
                PremiumFeature.Download -> {
                    appStateDao.decreaseTrialCountDownloaded()
                    this@PaymentAgent.trialCountDownloaded = appStateDao.getTrialCountDownloaded()
                }
                else -> {}
            }
        }
    }

    /**
     * Registering this as the listener routes every purchase result from the billing flow to
     * onPurchasesUpdated.
     */
    private var billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    suspend fun initialize(activity: Activity) {
        this.activity = activity
        // Runs on Main because LiveData.value may only be set on the main thread, and returns once
        // the premium state is set, so MainActivity sets up ads only after it.
        withContext(Dispatchers.Main) {
            this@PaymentAgent.trialCountStarred = appStateDao.getTrialCountStarred()
            // A negative stored count gets a top-up of ten times the reward amount plus one, e.g.
            // a stored -1 becomes 30 stars; the top-up runs in a separate IO coroutine, so the
            // field keeps its negative value, and canTry stays false, until that finishes.
            if (this@PaymentAgent.trialCountStarred < 0) {
                this@PaymentAgent.increaseTrial(PremiumFeature.Star, 3 * 10 + 1)
            }
            this@PaymentAgent.trialCountBookmarked = appStateDao.getTrialCountBookmarked()
            if (this@PaymentAgent.trialCountBookmarked < 0) {
                this@PaymentAgent.increaseTrial(PremiumFeature.Bookmark, 5 * 10 + 1)
            }
            this@PaymentAgent.trialCountDownloaded = appStateDao.getTrialCountDownloaded()
            if (this@PaymentAgent.trialCountDownloaded < 0) {
                this@PaymentAgent.increaseTrial(PremiumFeature.Download, 2 * 10 + 1)
            }

            val purchaseToken = appStateDao.getPurchaseToken()
            // Any non-empty stored token counts as premium; the token itself is not re-checked
            // with the billing service here.
            this@PaymentAgent.isPremiumUser.value = purchaseToken.isNotEmpty()
        }
    }

    /**
     * Connects, fetches the product details and opens the purchase screen on the Activity set by
     * initialize; calling this before initialize fails because activity is lateinit. If the
     * connection or query fails, nothing happens and the caller is not told.
     */
    fun launchBillingFlow() {
        this.startConnection {
            this.queryPremiumDetails { billingResult, skuDetails ->
                skuDetails?.let {
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(it)
                        .build()
                    this@PaymentAgent.billingClient.launchBillingFlow(this.activity, flowParams)
                }
            }
        }
    }

    fun restorePurchase(onResult: (Boolean, String?) -> Unit) {
        this.startConnection {
            // The lambda's this is PaymentAgent, so this.billingClient is the agent's client.
            this.billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, mutableList ->
                val isRestored = if (mutableList.isNullOrEmpty()) {
                    false
                } else {
                    // The first purchase for the premium product with a token and PURCHASED state
                    // is enough; its acknowledgement state is not checked.
                    mutableList.firstOrNull { purchase ->
                        purchase.skus.contains(productPremiumUpgradeId) &&
                                purchase.purchaseToken.isNotEmpty() &&
                                purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                    }?.let {
                        // Storing the token and setting the flag happen later on Main, so
                        // isRestored is already true before they complete.
                        this@PaymentAgent.launch(Dispatchers.Main) {
                            appStateDao.updatePurchaseToken(token = it.purchaseToken)
                            isPremiumUser.value = true
                        }
                        true
                    } ?: false
                }

                // A restore wins over the response code; otherwise OK means the query worked but
                // found no premium purchase, and any other code is reported as the service being
                // unavailable.
                val resultMessage = if (isRestored) {
                    "Welcome back our Premium user! We've just restored your purchase."
                } else if (billingResult.responseCode == BillingResponseCode.OK) {
                    "Thank you for using our app. We tried to restore your purchase, but it turned out that there is no purchase history about Premium upgrade."
                } else {
                    "Sorry, we are not able to check purchase history at the moment due to the service is unavailable."
                }

                // Never reached when setup fails, because startConnection skips the callback on a
                // non-OK result.
                onResult(isRestored, resultMessage)
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Cancellations, errors and empty or null lists are ignored without further handling.
        if (billingResult.responseCode == BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            purchases.forEach {
                handlePurchase(it)
            }
        }
    }

    /**
     * Acknowledges a completed, not yet acknowledged premium upgrade purchase and,
     * once acknowledged, stores its token and marks the user as premium.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED ||
            !purchase.skus.contains(productPremiumUpgradeId) ||
            purchase.purchaseToken.isEmpty()
        ) {
            return
        }
        // An already acknowledged purchase falls through here without storing its token;
        // restorePurchase is the path that records such purchases.
        if (!purchase.isAcknowledged) {
            // acknowledge transaction and open the premium content
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            this.billingClient.acknowledgePurchase(
                acknowledgePurchaseParams,
            ) { billingResult ->
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    // The token is stored only after the acknowledgement succeeds; a failed
                    // acknowledgement leaves the user non-premium.
                    this@PaymentAgent.launch(Dispatchers.Main) {
                        appStateDao.updatePurchaseToken(token = purchase.purchaseToken)
                        isPremiumUser.value = true
                    }
                }
            }
        }
    }

    /**
     * Runs process only when setup returns OK; a disconnect is ignored and nothing retries, so
     * each public entry point opens a fresh connection.
     */
    private fun startConnection(process: () -> Unit) {
        this.billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode
                if (responseCode == BillingResponseCode.OK) {
                    process()
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Asks for the one premium product and passes on the first detail returned; an empty or null
     * list means the callback is never invoked, so the SkuDetails argument is never null in
     * practice.
     */
    private fun queryPremiumDetails(onRequestSkuDetails: (BillingResult, SkuDetails?) -> Unit) {
        val skuList: ArrayList<String> = arrayListOf(this.productPremiumUpgradeId)
        this.billingClient.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(SkuType.INAPP)
                .build()
        ) { billingResult, mutableList: MutableList<SkuDetails>? ->
            if (!mutableList.isNullOrEmpty()) {
                onRequestSkuDetails(billingResult, mutableList[0])
            }
        }
    }

    /**
     * IO keeps DAO work off the main thread, and SupervisorJob lets one failing coroutine end
     * without cancelling the others launched from this scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()
}

/**
 * These three values match the amounts reward grants and the bases that initialize multiplies by
 * 10.
 */
const val RewardTrialPackStarCount = 3
const val RewardTrialPackDownloadCount = 2
const val RewardTrialPackBookmarkCount = 5
