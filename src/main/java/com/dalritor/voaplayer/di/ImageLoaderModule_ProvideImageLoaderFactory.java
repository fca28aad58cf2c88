/*
 * Supplies the coil ImageLoader. get() fetches a Context from the held provider and passes it to
 * ImageLoaderModule, returning its loader or throwing if the module returns null.
 */
package com.dalritor.voaplayer.di;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoaderModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final Provider<Context> contextProvider;

  public ImageLoaderModule_ProvideImageLoaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    // This class keeps no loader, so each get() asks the module for one again.
    return provideImageLoader(contextProvider.get());
  }

  public static ImageLoaderModule_ProvideImageLoaderFactory create(Provider<Context> contextProvider) {
    return new ImageLoaderModule_ProvideImageLoaderFactory(contextProvider);
  }

  public static ImageLoader provideImageLoader(Context context) {
    return Preconditions.checkNotNullFromProvides(ImageLoaderModule.INSTANCE.provideImageLoader(context));
  }
}
