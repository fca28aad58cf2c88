/*
 * Stand-in for the Mobile Ads SDK (play-services-ads), which is not served. Written from what the
 * app calls, with only those members; it loads nothing over the network.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Told whether an interstitial ad has loaded. */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
