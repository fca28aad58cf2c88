/*
 * Adds, removes and looks up bookmarked sentences, and exposes them newest first by bookmarkedAt,
 * either all together or for one article.
 */
package com.dalritor.voaplayer.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.dalritor.voaplayer.database.models.BookmarkedSentence

@Dao
interface BookmarkedSentenceDao {

    /**
     * ABORT makes bookmarking an already stored id throw instead of replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(bookmarkedSentence: BookmarkedSentence)

    /**
     * Room deletes by the entity's primary key, so the argument's other fields need not match the
     * stored row.
     */
    @Delete
    suspend fun delete(bookmarkedSentence: BookmarkedSentence)

    @Query("SELECT * FROM BookmarkedSentence WHERE BookmarkedSentence.id = :sentenceId")
    suspend fun getBookmarked(sentenceId: String): BookmarkedSentence?

    @Query("SELECT * FROM BookmarkedSentence ORDER BY bookmarkedAt DESC")
    fun getLiveBookmarkedList(): LiveData<List<BookmarkedSentence>>

    @Query("SELECT * FROM BookmarkedSentence WHERE BookmarkedSentence.articleId = :articleId ORDER BY bookmarkedAt DESC")
    fun getLiveBookmarkedListByArticle(articleId: String): LiveData<List<BookmarkedSentence>>
}
