/*
 * Exposes the DownloadedViewModel key string as a Factory<String>. get and provide both return
 * KeyModule.provide after a non-null check. create returns one instance shared by all callers,
 * held in a nested holder class.
 */
package com.dalritor.voaplayer.ui.screen.downloaded;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DownloadedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide would fail here immediately instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(DownloadedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DownloadedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
