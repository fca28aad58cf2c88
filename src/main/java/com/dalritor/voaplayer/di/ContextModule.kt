/*
 * Rebinds the Hilt application context as a plain Context, so unqualified Context parameters, such
 * as VoaplayerCommon's, receive the application context.
 */
package com.dalritor.voaplayer.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
object ContextModule {

    @Singleton
    @Provides
    fun provideApplicationContext(@ApplicationContext context: Context) = context
}
