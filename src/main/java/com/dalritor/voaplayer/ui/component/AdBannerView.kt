/*
 * Shows a fixed-height top strip with an app-title placeholder and lays an AdMob banner over it,
 * fading the banner in and out. A remembered flag controls visibility: each composition derives it
 * from the stored time of the last ad open, and opening the ad clears it, stores the current time
 * and schedules it back on after the interval. The AdView is built once in the factory, sized as
 * an anchored adaptive banner for the supplied width, and asked for an ad in update.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.dalritor.voaplayer.ui.main.LocalAdWidth
import com.dalritor.voaplayer.ui.main.LocalPreference
import com.dalritor.voaplayer.ui.main.LocalTopBannerAdUnitId

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Milliseconds as an Int (300000); the delay call below converts it to Long.
 */
const val AD_BANNER_SHOWING_INTERVAL = 5 * 60 * 1000 // 5min

@ExperimentalAnimationApi
@Composable
fun AdBannerView() {
    val coroutineScope = rememberCoroutineScope()
    // Starts hidden and stays hidden unless a stored click time shows the interval has passed or a
    // scheduled reshow fires.
    val canShow = remember { mutableStateOf(false) }
    val adUnitId = LocalTopBannerAdUnitId.current
    val adWidth = LocalAdWidth.current
    val preference = LocalPreference.current
    // Keeps the standard 320x50 banner ratio for the given width; for example, a width of 360
    // gives 56.25 dp.
    val bannerHeight = 50 * (adWidth / 320f)

    preference?.let {
        val lastClickedTime = preference.adBannerClickedTimestamp
        // With no stored time this block leaves the flag unchanged, so it keeps its current value.
        if (lastClickedTime != null) {
            val current = System.currentTimeMillis()
            // This is re-evaluated on each recomposition, so a reopened screen respects the
            // five-minute pause recorded earlier.
            canShow.value = current - lastClickedTime >= AD_BANNER_SHOWING_INTERVAL
        }
    }

    Surface(
        color = Color.Transparent,
        modifier = Modifier
            .fillMaxWidth()
            .height(bannerHeight.dp)
    ) {
        // Children stack in order, so the placeholder row is drawn first and the ad covers it
        // while visible.
        Box(contentAlignment = Alignment.TopStart) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.primary),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = "VOA Player",
                    color = MaterialTheme.colors.secondary.copy(alpha = .9f),
                    style = MaterialTheme.typography.h5,
                    textAlign = TextAlign.Center
                )
            }

            AnimatedVisibility(visible = canShow.value) {
                AndroidView(
                    factory = { context ->
                        val adView = AdView(context)
                        adView.setAdSize(
                            AdSize.getPortraitAnchoredAdaptiveBannerAdSize(
                                context,
                                adWidth
                            )
                        )
                        adView.adUnitId = adUnitId
                        adView.adListener = object : AdListener() {
                            // Opening the ad hides it, records when that happened so later
                            // compositions also keep it hidden, and starts the countdown to show
                            // it again.
                            override fun onAdOpened() {
                                canShow.value = false

                                preference?.let {
                                    preference.adBannerClickedTimestamp =
                                        System.currentTimeMillis()
                                }

                                // This scope belongs to this composition, so leaving it cancels
                                // the pending reshow; the stored timestamp then decides visibility
                                // next time.
                                coroutineScope.launch {
                                    delay(AD_BANNER_SHOWING_INTERVAL.toLong())
                                    canShow.value = true
                                }
                            }
                        }
                        adView
                    },
                    update = { adView ->
                        val adRequest = AdRequest.Builder().build()
                        adView.loadAd(adRequest)
                    },
                    // Hidden or gone from composition: the banner's resources and refresh go too.
                    onRelease = { adView -> adView.destroy() }
                )
            }
        }
    }
}
