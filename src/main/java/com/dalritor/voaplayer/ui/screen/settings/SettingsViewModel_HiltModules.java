/*
 * Registers SettingsViewModel for Hilt's view-model lookup. KeyModule adds the class's fully
 * qualified name to a set of strings. BindsModule places the injected SettingsViewModel into a
 * ViewModel map keyed by that identical string, so a name found in the set also appears as a key
 * in the map.
 */
package com.dalritor.voaplayer.ui.screen.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dalritor.voaplayer.ui.screen.settings.SettingsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalritor.voaplayer.ui.screen.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }
}
