/*
 * Binds LetsLearnViewModel into Dagger multibindings: BindsModule places it in a ViewModel map
 * under its full class name, and KeyModule places the same name in a String set.
 */
package com.dalritor.voaplayer.ui.screen.letslearn;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LetsLearnViewModel_HiltModules {
  private LetsLearnViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalritor.voaplayer.ui.screen.letslearn.LetsLearnViewModel")
    public abstract ViewModel binds(LetsLearnViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dalritor.voaplayer.ui.screen.letslearn.LetsLearnViewModel";
    }
  }
}
