/*
 * Supplies the app-wide AudioManager from the application context. The singleton scope means every
 * consumer in the app component shares one handle to the system audio service.
 */
package com.dalritor.voaplayer.di

import android.content.Context
import android.media.AudioManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AudioModule {

    @Singleton
    @Provides
    fun provideAudioManager(
        @ApplicationContext context: Context,
    ): AudioManager {
        return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
}
