/*
 * Builds the networking stack. A header interceptor feeds one Retrofit instance that has a kotlinx
 * JSON converter, and that Retrofit creates the PackageService, MostPopularService and
 * ArticleService interfaces. A separate bare OkHttpClient is exposed for direct downloads. All
 * bindings are singletons, so every service shares one Retrofit and one interceptor.
 */
package com.dalritor.voaplayer.di

import com.dalritor.voaplayer.network.ArticleService
import com.dalritor.voaplayer.network.MostPopularService
import com.dalritor.voaplayer.network.PackageService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.serialization.json.Json

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * baseUrl is a getter, so the property is read each time it is used. provideRetrofit reads it once
 * when the singleton Retrofit is built, so changing the property afterwards does not affect that
 * Retrofit.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The content server's address comes from the system property voaplayer.server.url, which
     * points it at this machine; it must end with "/".
     */
    private val baseUrl: String
        get() = System.getProperty("voaplayer.server.url", "http://localhost:8765/")

    /**
     * Every call made through Retrofit asks for JSON.
     */
    @Singleton
    @Provides
    fun provideHeaderInterceptor(): Interceptor = Interceptor { chain ->
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .build()
        )
    }

    /**
     * Keys the app does not declare are skipped when decoding.
     */
    @Singleton
    @Provides
    fun provideRetrofit(interceptor: Interceptor): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .build()
            )
            .addConverterFactory(
                Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())
            )
            .build()

    /**
     * Each service is a proxy that Retrofit creates from the interface. All of them resolve their
     * paths against baseUrl and decode through the same lenient JSON converter.
     */
    @Singleton
    @Provides
    fun providePackageService(retrofit: Retrofit): PackageService =
        retrofit.create(PackageService::class.java)

    @Singleton
    @Provides
    fun provideMostPopularService(retrofit: Retrofit): MostPopularService =
        retrofit.create(MostPopularService::class.java)

    @Singleton
    @Provides
    fun provideArticleService(retrofit: Retrofit): ArticleService =
        retrofit.create(ArticleService::class.java)

    /**
     * The plain client that fetches package archives from their download URLs.
     */
    @Singleton
    @Provides
    fun provideHttpClient(): OkHttpClient = OkHttpClient()
}
