/*
 * Wraps AdModule.provideAdEndOfSelections as a Dagger Factory for AdNative; the static
 * provideAdEndOfSelections lets generated components call the module without this object.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.ad.AdNative;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdModule_ProvideAdEndOfSelectionsFactory implements Factory<AdNative> {
  @Override
  public AdNative get() {
    return provideAdEndOfSelections();
  }

  public static AdModule_ProvideAdEndOfSelectionsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides makes a null from the module fail at once with NullPointerException.
   */
  public static AdNative provideAdEndOfSelections() {
    return Preconditions.checkNotNullFromProvides(AdModule.INSTANCE.provideAdEndOfSelections());
  }

  private static final class InstanceHolder {
    private static final AdModule_ProvideAdEndOfSelectionsFactory INSTANCE = new AdModule_ProvideAdEndOfSelectionsFactory();
  }
}
