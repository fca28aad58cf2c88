/*
 * Provides the String key from VocabularyViewModel_HiltModules.KeyModule as a Dagger Factory. Each
 * get() and each static provide() call reaches the module again, and checkNotNullFromProvides
 * fails on a null result.
 */
package com.dalritor.voaplayer.ui.screen.vocabulary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VocabularyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VocabularyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VocabularyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is first loaded by create(), so the shared factory instance is built lazily, only
   * once.
   */
  private static final class InstanceHolder {
    private static final VocabularyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VocabularyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
