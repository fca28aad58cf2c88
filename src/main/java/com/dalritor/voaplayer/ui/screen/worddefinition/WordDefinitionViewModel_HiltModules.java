/*
 * Registers WordDefinitionViewModel with Hilt's view model multibindings. BindsModule binds the
 * injected instance into a ViewModel map keyed by its fully qualified class name, and KeyModule
 * adds that same name to a set of strings.
 */
package com.dalritor.voaplayer.ui.screen.worddefinition;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WordDefinitionViewModel_HiltModules {
  /**
   * Holds only the two nested modules and is never instantiated.
   */
  private WordDefinitionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalritor.voaplayer.ui.screen.worddefinition.WordDefinitionViewModel")
    public abstract ViewModel binds(WordDefinitionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dalritor.voaplayer.ui.screen.worddefinition.WordDefinitionViewModel";
    }
  }
}
