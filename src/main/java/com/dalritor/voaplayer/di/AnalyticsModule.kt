/*
 * Tells Hilt how to create VoaplayerAnalytics for the application-wide component; @Singleton there
 * means one shared instance for the life of that component.
 */
package com.dalritor.voaplayer.di

import com.dalritor.voaplayer.analytics.VoaplayerAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    @Singleton
    @Provides
    fun provideVoaplayerAnalytics(): VoaplayerAnalytics {
        return VoaplayerAnalytics()
    }
}
