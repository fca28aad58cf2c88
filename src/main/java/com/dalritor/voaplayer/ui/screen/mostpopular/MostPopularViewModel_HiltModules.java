/*
 * Registers MostPopularViewModel with Hilt's view-model lookup through two Dagger modules.
 * KeyModule adds the view model's fully qualified class name to a set of strings. BindsModule puts
 * the injected view model into a map of ViewModel under a key with that same text, so the set
 * entry and the map key name the same class.
 */
package com.dalritor.voaplayer.ui.screen.mostpopular;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MostPopularViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of nested modules from being instantiated.
   */
  private MostPopularViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dalritor.voaplayer.ui.screen.mostpopular.MostPopularViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalritor.voaplayer.ui.screen.mostpopular.MostPopularViewModel")
    public abstract ViewModel binds(MostPopularViewModel vm);
  }
}
