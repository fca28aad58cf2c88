/*
 * Loads native ads for an activity and publishes each one through the nativeAd LiveData to its
 * observers. initialize builds the loader with video that starts muted and must run before load,
 * which otherwise does nothing. Every delivered ad is kept in loadedAds until clear destroys them
 * all.
 */
package com.dalritor.voaplayer.ad

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdNative(val adUnit: String) {
    private var activity: Activity? = null
    private var adLoader: AdLoader? = null

    var nativeAd = MutableLiveData<NativeAd?>(null)

    private val adRequest = AdRequest.Builder().build()
    private val loadedAds = mutableListOf<NativeAd>()

    fun initialize(activity: Activity) {
        this.activity = activity

        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val opt = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        adLoader =
            AdLoader.Builder(activity, adUnit)
            .withNativeAdOptions(opt)
            .forNativeAd { loadedAd ->
                loadedAds.add(loadedAd)

                // This check comes after the ad is added to loadedAds, so clear still destroys ads
                // that arrive after the activity is gone.
                if (activity.isDestroyed) {
                    // Don't publish the ad once the activity is gone.
                    return@forNativeAd
                }

                nativeAd.postValue(loadedAd)
            }.build()
    }

    fun clear() {
        loadedAds.forEach {
            it.destroy()
        }

        loadedAds.clear()
    }

    fun load() {
        adLoader?.loadAd(adRequest)
    }
}
