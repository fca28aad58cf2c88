/*
 * Exposes StarredViewModel's KeyModule.provide as a Dagger Factory of String. get() and the static
 * provide() return the class-name string after a null check on the module's result. create()
 * always returns the same instance, built on first access to InstanceHolder.
 */
package com.dalritor.voaplayer.ui.screen.starred;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StarredViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StarredViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StarredViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StarredViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StarredViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
