/*
 * Registers DictationViewModel through two Dagger modules. BindsModule adds the instance to a
 * ViewModel map under its fully qualified class name. KeyModule contributes the same name to a set
 * of strings, so the key set and the map use identical text.
 */
package com.dalritor.voaplayer.ui.screen.dictation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DictationViewModel_HiltModules {
  private DictationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * If the class is renamed or moved, update both this key and the string in KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("com.dalritor.voaplayer.ui.screen.dictation.DictationViewModel")
    public abstract ViewModel binds(DictationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dalritor.voaplayer.ui.screen.dictation.DictationViewModel";
    }
  }
}
