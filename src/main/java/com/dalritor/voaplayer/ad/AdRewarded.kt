/*
 * Wraps one rewarded ad for an activity and adds a reward event to the show flow. initialize
 * stores the activity, preload fetches an ad without reporting, load fetches one and reports an
 * AdLoadResult, and show plays the cached ad. The cached rewardedAd is shared by all three and
 * cleared by every show outcome, so each ad is shown at most once.
 */
package com.dalritor.voaplayer.ad

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class AdRewarded(val adUnit: String) {
    private var activity: Activity? = null

    private val adRequest = AdRequest.Builder().build()
    private var rewardedAd: RewardedAd? = null

    fun initialize(activity: Activity) {
        this.activity = activity
    }

    fun show(onResult: (AdShowResult) -> Unit) {
        // Without a cached ad or an activity, show does nothing and onResult is never called.
        rewardedAd?.let { ad ->
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    rewardedAd = null
                    onResult(AdShowResult.AdDismissed)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    rewardedAd = null
                    onResult(AdShowResult.AdFailedToShow)
                }

                override fun onAdShowedFullScreenContent() {
                    rewardedAd = null
                    onResult(AdShowResult.AdShowed)
                }
            }

            activity?.let {
                // The reward listener adds AdUserEarnedReward to the show events, so one show can
                // report AdShowed, AdUserEarnedReward and AdDismissed, each through the same
                // onResult.
                ad.show(it) {
                    onResult(AdShowResult.AdUserEarnedReward)
                }
            }
        }
    }

    fun preload() {
        // Skips the request when an ad is already cached, and its outcomes only update rewardedAd,
        // so a later load or show can use the ad without waiting.
        if (rewardedAd == null) {
            activity?.let {
                RewardedAd.load(
                    it, adUnit, adRequest,
                    object : RewardedAdLoadCallback() {
                        override fun onAdLoaded(ad: RewardedAd) {
                            rewardedAd = ad
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            rewardedAd = null
                        }
                    }
                )
            }
        }
    }

    fun load(onResult: (AdLoadResult) -> Unit) {
        // Works like preload but reports the outcome, and a cached ad, such as one from preload,
        // answers AdLoaded at once without a new request.
        if (rewardedAd == null) {
            activity?.let {
                RewardedAd.load(
                    it, adUnit, adRequest,
                    object : RewardedAdLoadCallback() {
                        override fun onAdLoaded(ad: RewardedAd) {
                            rewardedAd = ad
                            onResult(AdLoadResult.AdLoaded)
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            rewardedAd = null
                            onResult(AdLoadResult.AdFailedToLoad)
                        }
                    }
                )
            }
        } else {
            onResult(AdLoadResult.AdLoaded)
        }
    }
}
