/*
 * Stores article digests and exposes them as LiveData lists filtered by starred, downloaded and
 * popular status. Batches arrive through upsert. Single-column updates of the starred and
 * downloaded markers move a row into or out of those filtered lists.
 */
package com.dalritor.voaplayer.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.dalritor.voaplayer.database.models.ArticleDigest

@Dao
interface ArticleDigestDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(articleDigests: List<ArticleDigest>): List<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(articleDigest: ArticleDigest)

    /**
     * Insert and the follow-up updates run in one transaction, so the batch applies as a whole;
     * e.g. for three digests where only the second exists, insert returns [id, -1, id] and only
     * index 1 is updated.
     */
    @Transaction
    suspend fun upsert(articleDigests: List<ArticleDigest>) {
        val insertResults = insert(articleDigests)
        insertResults.forEachIndexed { index, result ->
            // Inserting a row is successful if the row ID is not -1.
            // If the insert is ignored because of a conflict, it returns -1.
            if (result == -1L) {
                update(articleDigests[index])
            }
        }
    }

    @Query("SELECT * FROM ArticleDigest WHERE id = :articleId")
    suspend fun getDigest(articleId: String): ArticleDigest?

    @Query("SELECT * FROM ArticleDigest WHERE id = :articleId")
    fun getLiveDigest(articleId: String): LiveData<ArticleDigest?>

    @Query("SELECT * FROM ArticleDigest")
    fun getLiveDigestList(): LiveData<List<ArticleDigest>>

    /**
     * A null starredAt fails the != comparison in SQL, so setting it to null through
     * updateStarredAt drops the row from this list; rows are ordered by text comparison of the
     * stored value.
     */
    @Query("SELECT * FROM ArticleDigest WHERE starredAt != '' ORDER BY starredAt DESC")
    fun getLiveStarredList(): LiveData<List<ArticleDigest>>

    @Query("SELECT * FROM ArticleDigest WHERE downloadedAt != '' ORDER BY downloadedAt DESC")
    fun getLiveDownloadedList(): LiveData<List<ArticleDigest>>

    /**
     * -1 marks an article outside the popular list; a higher rank sorts first.
     */
    @Query("SELECT * FROM ArticleDigest WHERE popularRank != -1 ORDER BY popularRank DESC")
    fun getLiveMostPopularList(): LiveData<List<ArticleDigest>>

    @Query("UPDATE ArticleDigest SET starredAt = :starredAt WHERE id = :articleId")
    suspend fun updateStarredAt(
        articleId: String,
        starredAt: String?
    )

    @Query("UPDATE ArticleDigest SET downloadedAt = :downloadedAt WHERE id = :articleId")
    suspend fun updateDownloadedAt(
        articleId: String,
        downloadedAt: String?
    )

    /**
     * Yields null when the table is empty.
     */
    @Query("SELECT MAX(popularRank) FROM ArticleDigest")
    suspend fun getMaxPopularRank(): Int?
}
