/*
 * Hilt module providing one app-wide SoundEffect, built from the application context so the
 * instance holds no Activity that could be destroyed.
 */
package com.dalritor.voaplayer.di

import android.content.Context
import com.dalritor.voaplayer.sound.SoundEffect
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SoundModule {

    @Singleton
    @Provides
    fun provideSoundEffect(
        @ApplicationContext context: Context,
    ): SoundEffect {
        return SoundEffect(context)
    }
}
