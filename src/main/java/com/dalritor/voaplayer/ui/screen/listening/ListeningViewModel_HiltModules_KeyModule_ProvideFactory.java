/*
 * Provides the ListeningViewModel key to Dagger: create() returns a single shared instance from
 * InstanceHolder, and get() forwards to provide(), which null-checks KeyModule.provide's string.
 */
package com.dalritor.voaplayer.ui.screen.listening;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListeningViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ListeningViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ListeningViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization of this nested holder builds INSTANCE once, on first use.
   */
  private static final class InstanceHolder {
    private static final ListeningViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListeningViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
