/*
 * Wires a singleton PackageAgent with the application context, PackageService, the OkHttp client
 * and an archiver.
 */
package com.dalritor.voaplayer.di

import android.content.Context

import com.dalritor.voaplayer.network.PackageService
import com.dalritor.voaplayer.packager.PackageAgent

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import okhttp3.OkHttpClient

import org.rauschig.jarchivelib.Archiver
import org.rauschig.jarchivelib.ArchiverFactory

@Module
object LearningModule {

    @Singleton
    @Provides
    fun providePackageAgent(
        @ApplicationContext context: Context,
        packageService: PackageService,
        httpClient: OkHttpClient,
        archiver: Archiver
    ) = PackageAgent(context, packageService, httpClient, archiver)

    /**
     * The archiver handles tar archives compressed with gzip, so archives handed to it must be
     * .tar.gz. Another format would need a different createArchiver pair.
     */
    @Singleton
    @Provides
    fun provideArchiver(): Archiver = ArchiverFactory.createArchiver("tar", "gz")
}
