/*
 * Supplies the AdNative from AdModule.provideAdEndOfUpdates to the Dagger graph. It calls the
 * module object's method on each request and rejects a null result with NullPointerException.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.ad.AdNative;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdModule_ProvideAdEndOfUpdatesFactory implements Factory<AdNative> {
  @Override
  public AdNative get() {
    return provideAdEndOfUpdates();
  }

  /**
   * Returns the one factory instance held by InstanceHolder.
   */
  public static AdModule_ProvideAdEndOfUpdatesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdNative provideAdEndOfUpdates() {
    return Preconditions.checkNotNullFromProvides(AdModule.INSTANCE.provideAdEndOfUpdates());
  }

  private static final class InstanceHolder {
    private static final AdModule_ProvideAdEndOfUpdatesFactory INSTANCE = new AdModule_ProvideAdEndOfUpdatesFactory();
  }
}
