/*
 * Adds ListenRepeatViewModel to Dagger multibindings: BindsModule maps its full class name to the
 * view model as a ViewModel, and KeyModule adds that name to a String set.
 */
package com.dalritor.voaplayer.ui.screen.listenrepeat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ListenRepeatViewModel_HiltModules {
  private ListenRepeatViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalritor.voaplayer.ui.screen.listenrepeat.ListenRepeatViewModel")
    public abstract ViewModel binds(ListenRepeatViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dalritor.voaplayer.ui.screen.listenrepeat.ListenRepeatViewModel";
    }
  }
}
