/*
 * Outcome a load reports: an ad is ready or loading failed.
 */
package com.dalritor.voaplayer.ad

sealed class AdLoadResult {
    object AdLoaded: AdLoadResult()
    object AdFailedToLoad: AdLoadResult()
}
