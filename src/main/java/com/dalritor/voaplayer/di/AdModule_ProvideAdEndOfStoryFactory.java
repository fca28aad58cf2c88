/*
 * Dagger factory for the AdNative from AdModule.provideAdEndOfStory. It holds no state, so one
 * shared instance serves every request, created lazily in InstanceHolder.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.ad.AdNative;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdModule_ProvideAdEndOfStoryFactory implements Factory<AdNative> {
  @Override
  public AdNative get() {
    // Each get makes a new call to the module rather than returning a stored value.
    return provideAdEndOfStory();
  }

  public static AdModule_ProvideAdEndOfStoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdNative provideAdEndOfStory() {
    return Preconditions.checkNotNullFromProvides(AdModule.INSTANCE.provideAdEndOfStory());
  }

  private static final class InstanceHolder {
    private static final AdModule_ProvideAdEndOfStoryFactory INSTANCE = new AdModule_ProvideAdEndOfStoryFactory();
  }
}
