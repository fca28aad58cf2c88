/*
 * Stand-in for the Mobile Ads SDK (play-services-ads), which is not served. Written from what the
 * app calls, with only those members; it loads nothing over the network.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/** Told whether a rewarded ad has loaded. */
public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
