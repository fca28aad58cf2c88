/*
 * Wraps one interstitial ad for an activity: initialize stores the activity, load fetches an ad
 * into interstitialAd and reports an AdLoadResult, and show plays that ad and reports AdShowResult
 * values. The cached ad is the shared state, and every show outcome drops it, so each loaded ad is
 * shown at most once and the next load fetches a fresh one. initialize must run before load or
 * show.
 */
package com.dalritor.voaplayer.ad

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdInterstitial(val adUnit: String) {
    private var activity: Activity? = null
    private val adRequest = AdRequest.Builder().build()

    private var interstitialAd: InterstitialAd? = null

    fun initialize(activity: Activity) {
        this.activity = activity
    }

    fun show(onResult: (AdShowResult) -> Unit) {
        interstitialAd?.let { ad ->
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    interstitialAd = null
                    onResult(AdShowResult.AdDismissed)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    interstitialAd = null
                    onResult(AdShowResult.AdFailedToShow)
                }

                override fun onAdShowedFullScreenContent() {
                    interstitialAd = null
                    onResult(AdShowResult.AdShowed)
                }
            }
            activity?.let {
                ad.show(it)
            }
        }
    }

    fun load(onResult: (AdLoadResult) -> Unit) {
        // With no activity set, no request is made and onResult is never called, while a cached ad
        // answers AdLoaded at once.
        if (interstitialAd == null) {
            activity?.let {
                InterstitialAd.load(
                    it,
                    adUnit,
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(ad: InterstitialAd) {
                            interstitialAd = ad
                            onResult(AdLoadResult.AdLoaded)
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            interstitialAd = null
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
