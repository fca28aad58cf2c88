/*
 * Creates the single app-wide LessonOrganizer from the application context rather than an
 * activity's. Every consumer in the app component shares that one instance.
 */
package com.dalritor.voaplayer.di

import android.content.Context
import com.dalritor.voaplayer.lessons.LessonOrganizer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LessonModule {

    @Singleton
    @Provides
    fun provideLessonOrganizer(
        @ApplicationContext context: Context,
    ): LessonOrganizer {
        return LessonOrganizer(context)
    }
}
