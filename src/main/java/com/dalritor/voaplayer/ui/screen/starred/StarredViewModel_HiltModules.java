/*
 * Registers StarredViewModel for Hilt's view-model lookup. KeyModule adds the class's fully
 * qualified name to a set of strings. BindsModule binds the injected StarredViewModel into a
 * ViewModel map under a string key with exactly the same text, so both entries identify the same
 * class.
 */
package com.dalritor.voaplayer.ui.screen.starred;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StarredViewModel_HiltModules {
  private StarredViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dalritor.voaplayer.ui.screen.starred.StarredViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalritor.voaplayer.ui.screen.starred.StarredViewModel")
    public abstract ViewModel binds(StarredViewModel vm);
  }
}
