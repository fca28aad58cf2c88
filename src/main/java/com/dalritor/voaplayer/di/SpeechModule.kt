/*
 * Creates one app-wide SpeechRecognizer from the application context; Android expects a
 * SpeechRecognizer to be created and used on the main thread, so inject it there.
 */
package com.dalritor.voaplayer.di

import android.content.Context
import android.speech.SpeechRecognizer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SpeechModule {

    @Singleton
    @Provides
    fun provideSpeechRecognizer(
        @ApplicationContext context: Context,
    ): SpeechRecognizer {
        return SpeechRecognizer.createSpeechRecognizer(context)
    }
}
