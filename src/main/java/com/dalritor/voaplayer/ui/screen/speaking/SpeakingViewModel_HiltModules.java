/*
 * Registers SpeakingViewModel for Hilt's view-model lookup. KeyModule contributes the class's
 * fully qualified name to a string set. BindsModule binds the injected SpeakingViewModel into a
 * ViewModel map under a string key of identical text, so the set entry and the map key refer to
 * the same class.
 */
package com.dalritor.voaplayer.ui.screen.speaking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SpeakingViewModel_HiltModules {
  private SpeakingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dalritor.voaplayer.ui.screen.speaking.SpeakingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalritor.voaplayer.ui.screen.speaking.SpeakingViewModel")
    public abstract ViewModel binds(SpeakingViewModel vm);
  }
}
