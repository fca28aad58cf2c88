/*
 * Supplies the String key that KeyModule provides for DownloadViewModel, through a stateless
 * singleton factory. Both get() and the static provide() delegate to KeyModule.provide() and
 * reject a null result.
 */
package com.dalritor.voaplayer.ui.screen.download;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DownloadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DownloadViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded only when create() first runs, so the single instance is built
   * lazily without locking.
   */
  private static final class InstanceHolder {
    private static final DownloadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
