/*
 * Builds the single Room database and exposes its three DAOs as singletons taken from that one
 * instance.
 */
package com.dalritor.voaplayer.di

import android.app.Application

import androidx.room.Room

import com.dalritor.voaplayer.database.VoaplayerDatabase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object DatabaseModule {

    /**
     * If the schema version changes and no matching migration exists, Room drops and recreates the
     * tables instead of throwing, so stored bookmarks and app state are lost.
     */
    @Singleton
    @Provides
    fun provideVoaplayerDatabase(application: Application) =
        Room.databaseBuilder(
            application,
            VoaplayerDatabase::class.java,
            "voaplayer.db"
        ).fallbackToDestructiveMigration()
            .build()

    @Singleton
    @Provides
    fun provideArticleDigestDao(voaplayerDatabase: VoaplayerDatabase) =
        voaplayerDatabase.articleDigestDao()

    @Singleton
    @Provides
    fun provideBookmarkedSentenceDao(voaplayerDatabase: VoaplayerDatabase) =
        voaplayerDatabase.bookmarkedSentencesDao()

    @Singleton
    @Provides
    fun provideAppStateDao(voaplayerDatabase: VoaplayerDatabase) =
        voaplayerDatabase.appStateDao()
}
