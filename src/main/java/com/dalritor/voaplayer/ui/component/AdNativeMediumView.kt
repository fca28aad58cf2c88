/*
 * Shows a Google Mobile Ads native ad inside Compose by inflating an XML NativeAdView, filling
 * only the asset slots the ad supplies, and placing that view in an inflated frame layout. The
 * composable shows the ad with an animation only when the user is not premium and the ad has a
 * headline. Inside the AndroidView factory, each non-null asset goes through the same steps: find
 * its slot by id, make it visible, set its content, and register it on the matching NativeAdView
 * property. The ad object is attached only after every asset view is registered, and then the ad
 * view replaces whatever the frame held. The factory runs once per AndroidView instance, so the
 * views show the ad that was passed at that time.
 */
package com.dalritor.voaplayer.ui.component

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.ui.main.LocalPremiumUser
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The inflations below pass a null parent, which the lint suppression covers; any layout params on
 * the root of each inflated layout are ignored, and AndroidView sizes the returned frame itself.
 * The divider is drawn above the ad and defaults to a one-dp line in the theme's primaryVariant
 * colour.
 */
@ExperimentalAnimationApi
@SuppressLint("InflateParams")
@Composable
fun AdNativeMediumView(
    modifier: Modifier = Modifier,
    divider: @Composable () -> Unit = {
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color = MaterialTheme.colors.primaryVariant))
    },
    nativeAd: NativeAd
) {
    // A null value from the composition local counts as not premium in the visibility check below.
    val isPremiumUser = LocalPremiumUser.current
    // Elvis binds tighter than &&, so this reads as (not premium, or unknown) and has a headline:
    // null gives true && hasHeadline, true gives false, and false gives true && hasHeadline.
    AnimatedVisibility(visible = isPremiumUser?.not() ?: true && nativeAd.headline != null) {
        Surface(
            modifier = modifier.fillMaxWidth(),
            color = MaterialTheme.colors.surface
        ) {
            // The divider and the ad view stack vertically inside a full-width surface coloured
            // with the theme's surface colour.
            Column {
                divider()
                // Both layouts are inflated without a parent; the NativeAdView is later added to
                // the frame's ad_frame container, and the outer frame view is what the factory
                // returns.
                AndroidView(
                    factory = { context ->
                        val adFrameView =
                            LayoutInflater
                                .from(context)
                                .inflate(R.layout.ad_frame, null)

                        val adView =
                            LayoutInflater
                                .from(context)
                                .inflate(R.layout.ad_native_medium_view, null) as NativeAdView

                        Log.d(
                            "VAD",
                            "$adView, ${nativeAd.headline}, ${nativeAd.body}, ${nativeAd.callToAction}, ${nativeAd.price}, ${nativeAd.store}, ${nativeAd.advertiser}"
                        )

                        nativeAd?.let { nativeAd ->

                            nativeAd.headline?.let { headline ->
                                val headlineView = adView
                                    .findViewById<ComposeView>(R.id.ad_headline)!!
                                    .apply {
                                        // A slot is made visible only when the ad has that asset,
                                        // so slots for missing assets keep whatever visibility the
                                        // layout gives them.
                                        visibility = VISIBLE
                                        // The headline slot is a ComposeView, so the text is drawn
                                        // by Compose with its own MaterialTheme rather than by a
                                        // TextView.
                                        setContent {
                                            MaterialTheme() {
                                                Text(
                                                    text = headline,
                                                    style = MaterialTheme.typography.h6,
                                                    modifier = Modifier.fillMaxSize()
                                                )
                                            }
                                        }
                                    }
                                // Registering the slot on the NativeAdView lets the SDK treat it
                                // as the headline asset for click handling.
                                adView.headlineView = headlineView
                            }
                            // The body follows the same find, show, set content and register steps
                            // as the headline, without a typography style.
                            nativeAd.body?.let { body ->
                                val bodyView = adView
                                    .findViewById<ComposeView>(R.id.ad_body)!!
                                    .apply {
                                        visibility = VISIBLE
                                        setContent {
                                            MaterialTheme() {
                                                Text(
                                                    text = body,
                                                    modifier = Modifier.fillMaxSize()
                                                )
                                            }
                                        }
                                    }
                                adView.bodyView = bodyView
                            }
                            // The MediaView is assigned to the ad view first and then read back
                            // through the property, so the content is set only when the lookup
                            // found a view.
                            nativeAd.mediaContent?.let { mediaContent ->
                                adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
                                adView.mediaView?.apply {
                                    visibility = VISIBLE
                                    setMediaContent(mediaContent)
                                    // FIT_CENTER scales the image to fit inside the view while
                                    // keeping its aspect ratio.
                                    setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                                }
                            }
                            // The ad_app_icon slot must be an ImageView, because the cast below
                            // throws otherwise; it shows the icon's drawable directly.
                            nativeAd.icon?.let { icon ->
                                adView.iconView = adView.findViewById(R.id.ad_app_icon)
                                adView.iconView?.apply {
                                    visibility = VISIBLE
                                    (this as ImageView).setImageDrawable(icon.drawable)
                                }
                            }
                            // The advertiser name is centred body1 text and is registered as the
                            // advertiser asset in the same assignment.
                            nativeAd.advertiser?.let { advertiser ->
                                adView.advertiserView = adView
                                    .findViewById<ComposeView>(R.id.ad_advertiser)!!
                                    .apply {
                                        visibility = VISIBLE
                                        setContent {
                                            MaterialTheme() {
                                                Text(
                                                    text = advertiser,
                                                    style = MaterialTheme.typography.body1,
                                                    textAlign = TextAlign.Center
                                                )
                                            }
                                        }
                                    }
                            }

                            // starRating is a Double formatted to two decimals in the default
                            // locale with a star appended, so 4.5 becomes "4.50★", or "4,50★" in
                            // locales that use a decimal comma.
                            nativeAd.starRating?.let { starRating ->
                                adView.starRatingView = adView
                                    .findViewById<ComposeView>(R.id.ad_rating)!!
                                    .apply {
                                        visibility = VISIBLE
                                        setContent {
                                            MaterialTheme {
                                                Text(
                                                    text = String.format("%.2f", starRating) + "\u2605",
                                                    textAlign = TextAlign.Center,
                                                    style = MaterialTheme.typography.body1
                                                )
                                            }
                                        }
                                    }
                            }
                            // The price text is shown exactly as the ad supplies it, with no
                            // formatting, and registered as the price asset.
                            nativeAd.price?.let { price ->
                                adView.priceView = adView
                                    .findViewById<ComposeView>(R.id.ad_price)!!
                                    .apply {
                                        visibility = VISIBLE
                                        setContent {
                                            MaterialTheme {
                                                Text(
                                                    text = price,
                                                    style = MaterialTheme.typography.body2,
                                                    textAlign = TextAlign.Center
                                                )
                                            }
                                        }
                                    }
                            }
                            // The store name is shown the same way as the price and registered as
                            // the store asset.
                            nativeAd.store?.let { store ->
                                adView.storeView = adView
                                    .findViewById<ComposeView>(R.id.ad_store)!!
                                    .apply {
                                        visibility = VISIBLE
                                        setContent {
                                            MaterialTheme {
                                                Text(
                                                    text = store,
                                                    style = MaterialTheme.typography.body2,
                                                    textAlign = TextAlign.Center
                                                )
                                            }
                                        }
                                    }
                            }
                            // The call to action is drawn as a full-width rounded box in the
                            // secondaryVariant colour with black 16 sp button text, and the whole
                            // ComposeView is registered as the call-to-action asset.
                            nativeAd.callToAction?.let { action ->
                                adView.callToActionView =
                                    adView
                                        .findViewById<ComposeView>(R.id.ad_call_to_action)!!
                                        .apply {
                                            visibility = VISIBLE
                                            setContent {
                                                MaterialTheme {
                                                    Box(
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .clip(RoundedCornerShape(4.dp))
                                                            .background(MaterialTheme.colors.secondaryVariant)
                                                            .padding(horizontal = 16.dp, vertical = 8.dp),
                                                        contentAlignment = Alignment.Center
                                                    ) {
                                                        Text(
                                                            text = action,
                                                            style = MaterialTheme.typography.button.copy(
                                                                fontSize = 16.sp
                                                            ),
                                                            color = Color.Black,
                                                            textAlign = TextAlign.Center
                                                        )
                                                    }
                                                }
                                            }
                                        }
                            }

                            // The ad is attached only after all asset views are registered,
                            // because the SDK reads the registered views when the ad is set.
                            adView.nativeAd = nativeAd

                            // The !! throws if the frame layout has no view with the ad_frame id,
                            // which would fail the whole factory.
                            adFrameView
                                .findViewById<FrameLayout>(R.id.ad_frame)!!
                                .apply {
                                    // The container is cleared first so that it holds exactly one
                                    // ad view.
                                    removeAllViews()
                                    addView(adView)
                                }
                        }

                        adFrameView
                    },
                )
            }
        }
    }
}
