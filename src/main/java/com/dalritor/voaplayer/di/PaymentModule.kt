/*
 * Provides a singleton PaymentAgent built from the application context and the singleton
 * AppStateDao, which VoaplayerCommon also receives.
 */
package com.dalritor.voaplayer.di

import android.content.Context

import com.dalritor.voaplayer.database.dao.AppStateDao
import com.dalritor.voaplayer.payment.PaymentAgent

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
object PaymentModule {

    @Singleton
    @Provides
    fun providePaymentAgent(
        @ApplicationContext context: Context,
        appStateDao: AppStateDao
    ) = PaymentAgent(context, appStateDao)
}
