/*
 * Dagger factory for KeyModule's key string. get and the static provide both call
 * KeyModule.provide and pass the result through checkNotNullFromProvides, which throws on null.
 * create always returns one shared instance.
 */
package com.dalritor.voaplayer.ui.screen.worddefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WordDefinitionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WordDefinitionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WordDefinitionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WordDefinitionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WordDefinitionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
