/*
 * Stand-in for the Mobile Ads SDK (play-services-ads), which is not served. Written from what the
 * app calls, with only those members; it loads nothing over the network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view. It never fills: loadAd leaves it empty and calls no listener. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is dropped here; the SDK keeps it for the request.
     */
    public void setAdSize(AdSize adSize) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
