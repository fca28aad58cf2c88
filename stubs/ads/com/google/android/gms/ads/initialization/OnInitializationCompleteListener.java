/*
 * Stand-in for the Mobile Ads SDK (play-services-ads), which is not served. Written from what the
 * app calls, with only those members; it loads nothing over the network.
 */
package com.google.android.gms.ads.initialization;

/** Told when initialisation of the ads library has completed. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
