/*
 * Registers WordBookViewModel with Hilt's ViewModel lookup: BindsModule places the instance into a
 * map of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package com.dalritor.voaplayer.ui.screen.wordbook;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WordBookViewModel_HiltModules {
  private WordBookViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalritor.voaplayer.ui.screen.wordbook.WordBookViewModel")
    public abstract ViewModel binds(WordBookViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule exactly, or the key set and the map entry would
      // not correspond.
      return "com.dalritor.voaplayer.ui.screen.wordbook.WordBookViewModel";
    }
  }
}
