/*
 * Registers ListeningViewModel with Dagger: BindsModule contributes it to a ViewModel map keyed by
 * its fully qualified name, and KeyModule contributes the same name to a String set.
 */
package com.dalritor.voaplayer.ui.screen.listening;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ListeningViewModel_HiltModules {
  private ListeningViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalritor.voaplayer.ui.screen.listening.ListeningViewModel")
    public abstract ViewModel binds(ListeningViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the map key on BindsModule.binds, since both name the same view model.
      return "com.dalritor.voaplayer.ui.screen.listening.ListeningViewModel";
    }
  }
}
