/*
 * Provides the String key from ReadingViewModel_HiltModules.KeyModule as a Dagger Factory, calling
 * the module again on every get(). checkNotNullFromProvides fails if the module returns null.
 */
package com.dalritor.voaplayer.ui.screen.reading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReadingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReadingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReadingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded only on the first create() call, so the single factory instance is built lazily and
   * shared by every later caller.
   */
  private static final class InstanceHolder {
    private static final ReadingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReadingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
