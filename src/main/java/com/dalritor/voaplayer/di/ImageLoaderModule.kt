/*
 * Configures the app-wide Coil ImageLoader with both a memory cache and a disk cache.
 */
package com.dalritor.voaplayer.di

import android.content.Context

import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
object ImageLoaderModule {

    @Singleton
    @Provides
    fun provideImageLoader(@ApplicationContext context: Context): ImageLoader {
        return ImageLoader.Builder(context)
            .memoryCache {
                // Caps in-memory images at 10% of the memory available to the app.
                MemoryCache.Builder(context)
                    .maxSizePercent(0.1)
                    .build()
            }
            .diskCache {
                // Stores images in image_cache under the app cache directory, limited to 10% of
                // that volume's space. The system may clear this directory.
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("image_cache"))
                    .maxSizePercent(0.1)
                    .build()
            }
            .build()
    }

}
