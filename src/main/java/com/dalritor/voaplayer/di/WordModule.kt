/*
 * Hilt module in the app-wide component that supplies LookUp, built from the application context
 * rather than an activity's.
 */
package com.dalritor.voaplayer.di

import android.content.Context
import com.dalritor.voaplayer.words.LookUp
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object WordModule {

    @Singleton
    @Provides
    fun provideLookUp(
        @ApplicationContext context: Context,
    ): LookUp {
        return LookUp(context)
    }
}
