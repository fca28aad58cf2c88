/*
 * Reads and updates a single settings row in the AppState table, addressed by the default id
 * "app-state-key" unless a caller passes another. The two list refresh timestamps, three trial
 * counters and a purchase token are all columns of that row. Every update is a WHERE-filtered
 * UPDATE, so the row must be created with insert first; updates against a missing row change
 * nothing.
 */
package com.dalritor.voaplayer.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.dalritor.voaplayer.database.models.AppState

@Dao
interface AppStateDao {
    /**
     * ABORT makes a second insert with the same id fail with a constraint exception rather than
     * overwrite the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(appState: AppState)

    /**
     * Returns null when the row has not been inserted yet; the LiveData variant below re-runs and
     * emits again whenever Room sees the AppState table change.
     */
    @Query("SELECT * FROM AppState WHERE id = :id")
    suspend fun getAppState(id: String = "app-state-key"): AppState?

    @Query("SELECT * FROM AppState WHERE id = :id")
    fun getLiveAppState(id: String = "app-state-key"): LiveData<AppState>

    @Query("SELECT lastUpdatedAtWhatsNew FROM AppState WHERE id = :id")
    suspend fun getLastUpdatedAtWhatsNew(
        id: String = "app-state-key"
    ): Long?

    @Query("UPDATE AppState SET lastUpdatedAtWhatsNew = :at WHERE id = :id")
    suspend fun updateLastUpdatedAtWhatsNew(
        id: String = "app-state-key",
        at: Long
    )

    @Query("SELECT lastUpdatedAtMostPopular FROM AppState WHERE id = :id")
    suspend fun getLastUpdatedAtMostPopular(
        id: String = "app-state-key"
    ): Long?

    @Query("UPDATE AppState SET lastUpdatedAtMostPopular = :at WHERE id = :id")
    suspend fun updateLastUpdatedAtMostPopular(
        id: String = "app-state-key",
        at: Long
    )

    /**
     * Sets both refresh timestamps to 0 in one statement, so one cannot be left reset while the
     * other is not.
     */
    @Query("UPDATE AppState SET lastUpdatedAtWhatsNew = 0, lastUpdatedAtMostPopular = 0 WHERE id = :id")
    suspend fun resetLastUpdatedAt(id: String = "app-state-key")

    @Query("SELECT trialCountDownloaded FROM AppState WHERE id = :id")
    suspend fun getTrialCountDownloaded(id: String = "app-state-key"): Int

    /**
     * The increment happens inside SQL, so concurrent callers cannot lose counts as a separate
     * read and write could; e.g. a count of 2 with amount 3 becomes 5.
     */
    @Query("UPDATE AppState SET trialCountDownloaded = trialCountDownloaded + :amount WHERE id = :id")
    suspend fun increaseTrialCountDownloaded(
        id: String = "app-state-key",
        amount: Int = 1
    )

    /**
     * Always subtracts exactly 1, whatever amount was used when increasing.
     */
    @Query("UPDATE AppState SET trialCountDownloaded = trialCountDownloaded - 1 WHERE id = :id")
    suspend fun decreaseTrialCountDownloaded(id: String = "app-state-key")

    @Query("SELECT trialCountStarred FROM AppState WHERE id = :id")
    suspend fun getTrialCountStarred(id: String = "app-state-key"): Int

    @Query("UPDATE AppState SET trialCountStarred = trialCountStarred + :amount WHERE id = :id")
    suspend fun increaseTrialCountStarred(
        id: String = "app-state-key",
        amount: Int = 1
    )

    @Query("UPDATE AppState SET trialCountStarred = trialCountStarred - 1 WHERE id = :id")
    suspend fun decreaseTrialCountStarred(id: String = "app-state-key")

    @Query("SELECT trialCountBookmarked FROM AppState WHERE id = :id")
    suspend fun getTrialCountBookmarked(id: String = "app-state-key"): Int

    @Query("UPDATE AppState SET trialCountBookmarked = trialCountBookmarked + :amount WHERE id = :id")
    suspend fun increaseTrialCountBookmarked(
        id: String = "app-state-key",
        amount: Int = 1
    )

    @Query("UPDATE AppState SET trialCountBookmarked = trialCountBookmarked - 1 WHERE id = :id")
    suspend fun decreaseTrialCountBookmarked(id: String = "app-state-key")

    @Query("SELECT purchasedToken FROM AppState WHERE id = :id")
    suspend fun getPurchaseToken(id: String = "app-state-key"): String

    @Query("UPDATE AppState SET purchasedToken = :token WHERE id = :id")
    suspend fun updatePurchaseToken(
        id: String = "app-state-key",
        token: String
    )
}
