package com.dalritor.voaplayer.database.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Saving some low-frequency/mutable entries such as purchased token, update timing
 */
@Entity
data class AppState (
    @PrimaryKey
    val id: String = AppStateKey,

    var purchasedToken: String = "",
    var lastUpdatedAtWhatsNew: Long = 0,
    var lastUpdatedAtMostPopular: Long = 0,

    var trialCountStarred: Int = -1,
    var trialCountBookmarked: Int = -1,
    var trialCountDownloaded: Int = -1
)
