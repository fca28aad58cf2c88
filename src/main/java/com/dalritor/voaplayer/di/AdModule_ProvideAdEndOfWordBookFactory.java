/*
 * Dagger Factory that yields the AdNative from AdModule.provideAdEndOfWordBook. get and the static
 * method share the same null check, so callers never receive null.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.ad.AdNative;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdModule_ProvideAdEndOfWordBookFactory implements Factory<AdNative> {
  @Override
  public AdNative get() {
    return provideAdEndOfWordBook();
  }

  public static AdModule_ProvideAdEndOfWordBookFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdNative provideAdEndOfWordBook() {
    return Preconditions.checkNotNullFromProvides(AdModule.INSTANCE.provideAdEndOfWordBook());
  }

  /**
   * Class initialization of this holder builds the factory once, on the first create call.
   */
  private static final class InstanceHolder {
    private static final AdModule_ProvideAdEndOfWordBookFactory INSTANCE = new AdModule_ProvideAdEndOfWordBookFactory();
  }
}
