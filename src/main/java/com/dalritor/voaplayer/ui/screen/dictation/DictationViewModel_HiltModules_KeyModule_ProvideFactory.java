/*
 * Wraps DictationViewModel_HiltModules.KeyModule.provide as a Factory<String>. get and the static
 * provide return the same string after a non-null check. create returns the single INSTANCE, which
 * the nested holder creates the first time it is reached.
 */
package com.dalritor.voaplayer.ui.screen.dictation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DictationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DictationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The non-null check rejects a null return from the module method rather than passing it on.
    return Preconditions.checkNotNullFromProvides(DictationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DictationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DictationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
