/*
 * Events a show reports; AdUserEarnedReward comes only from rewarded ads.
 */
package com.dalritor.voaplayer.ad

sealed class AdShowResult {
    object AdUserEarnedReward: AdShowResult()

    object AdShowed: AdShowResult()

    object AdDismissed: AdShowResult()

    object AdFailedToShow: AdShowResult()
}
