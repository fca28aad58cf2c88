/*
 * Stand-in for the Mobile Ads SDK (play-services-ads), which is not served. Written from what the
 * app calls, with only those members; it loads nothing over the network.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** The size of a banner. */
public final class AdSize {
    private AdSize() {
    }

    /**
     * Ignores width; the SDK sizes the banner from it.
     */
    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
