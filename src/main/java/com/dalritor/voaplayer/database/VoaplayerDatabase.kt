/*
 * Declares the Room database with three tables (app state, bookmarked sentences and article
 * digests) and hands out one DAO per table; Room generates the concrete subclass and the DAO
 * implementations at build time.
 */
package com.dalritor.voaplayer.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.dalritor.voaplayer.database.dao.AppStateDao
import com.dalritor.voaplayer.database.dao.ArticleDigestDao
import com.dalritor.voaplayer.database.dao.BookmarkedSentenceDao
import com.dalritor.voaplayer.database.models.AppState
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.database.models.BookmarkedSentence

/**
 * Changing any of these entities' columns needs a higher version and a migration for existing
 * installs.
 */
@Database(
    entities = [
        AppState::class,
        BookmarkedSentence::class,
        ArticleDigest::class
    ],
    version = 1,
    exportSchema = false
)
abstract class VoaplayerDatabase : RoomDatabase() {
    abstract fun articleDigestDao(): ArticleDigestDao
    abstract fun bookmarkedSentencesDao(): BookmarkedSentenceDao
    abstract fun appStateDao(): AppStateDao
}
