/*
 * Stand-in for the Mobile Ads SDK (play-services-ads), which is not served. Written from what the
 * app calls, with only those members; it loads nothing over the network.
 */
package com.google.android.gms.ads;

/** An ad request; it carries nothing. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
