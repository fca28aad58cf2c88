/*
 * Registers ReadingViewModel for Hilt's view-model lookup. KeyModule contributes the class's fully
 * qualified name to a set of strings. BindsModule binds the injected ReadingViewModel into a
 * ViewModel map under a string key with exactly the same text, so the two entries line up by name.
 */
package com.dalritor.voaplayer.ui.screen.reading;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReadingViewModel_HiltModules {
  private ReadingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dalritor.voaplayer.ui.screen.reading.ReadingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalritor.voaplayer.ui.screen.reading.ReadingViewModel")
    public abstract ViewModel binds(ReadingViewModel vm);
  }
}
