/*
 * Serves the LetsLearnViewModel key string: create() returns one lazily built shared instance, and
 * get() and provide() both yield KeyModule.provide's result after a null check.
 */
package com.dalritor.voaplayer.ui.screen.letslearn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LetsLearnViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LetsLearnViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(LetsLearnViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LetsLearnViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LetsLearnViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
