package com.dalritor.voaplayer.database.models

/**
 * Saving some low-frequency/mutable entries such as purchased token, update timing
 */
data class AppState (
    val id: String = AppStateKey,

    var purchasedToken: String = "",
    var lastUpdatedAtWhatsNew: Long = 0,
    var lastUpdatedAtMostPopular: Long = 0,

    var trialCountStarred: Int = -1,
    var trialCountBookmarked: Int = -1,
    var trialCountDownloaded: Int = -1
)
