/*
 * Exposes KeyModule.provide as a Dagger Factory of String. Both get() and the static provide()
 * return the module's class-name string after Dagger checks that it is not null. create() hands
 * out one shared instance, built the first time InstanceHolder is touched.
 */
package com.dalritor.voaplayer.ui.screen.mostpopular;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MostPopularViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MostPopularViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MostPopularViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder class only when create() first reads INSTANCE, which gives
   * lazy, thread-safe creation without locking.
   */
  private static final class InstanceHolder {
    private static final MostPopularViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MostPopularViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
