/*
 * Exposes SpeakingViewModel's KeyModule.provide as a Dagger Factory of String. get() and the
 * static provide() both return the class-name string once Dagger has checked it for null. create()
 * returns a single instance, made lazily when InstanceHolder is first loaded.
 */
package com.dalritor.voaplayer.ui.screen.speaking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpeakingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SpeakingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SpeakingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SpeakingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpeakingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
