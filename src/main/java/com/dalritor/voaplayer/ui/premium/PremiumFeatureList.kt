/*
 * Fixed order: Download, Star, Bookmark, RemoveAds; Default is left out.
 */
package com.dalritor.voaplayer.ui.premium

val premiumFeatureList = listOf(
    PremiumFeature.Download,
    PremiumFeature.Star,
    PremiumFeature.Bookmark,
    PremiumFeature.RemoveAds,
)
