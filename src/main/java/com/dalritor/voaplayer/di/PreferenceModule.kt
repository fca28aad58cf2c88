/*
 * Provides one VoaplayerPreferences, built from the Application and shared by every injection
 * point in the component.
 */
package com.dalritor.voaplayer.di

import android.app.Application

import com.dalritor.voaplayer.preference.VoaplayerPreferences

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object PreferenceModule {

    @Singleton
    @Provides
    fun provideVoaplayerPreferences(application: Application) =
        VoaplayerPreferences(application)
}
