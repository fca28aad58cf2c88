/*
 * Hands the ListenRepeatViewModel key string to Dagger: create() returns one shared instance built
 * lazily in InstanceHolder, and get() and provide() both return KeyModule.provide's value.
 */
package com.dalritor.voaplayer.ui.screen.listenrepeat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListenRepeatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ListenRepeatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with NullPointerException if the module ever returns null.
    return Preconditions.checkNotNullFromProvides(ListenRepeatViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ListenRepeatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListenRepeatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
