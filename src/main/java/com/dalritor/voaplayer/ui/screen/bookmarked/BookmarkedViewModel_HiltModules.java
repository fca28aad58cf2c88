/*
 * Declares two Dagger modules that register BookmarkedViewModel. BindsModule binds the instance
 * into a map of ViewModel entries keyed by its fully qualified class name. KeyModule adds that
 * same name string to a set of keys.
 */
package com.dalritor.voaplayer.ui.screen.bookmarked;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookmarkedViewModel_HiltModules {
  private BookmarkedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key string here is identical to the string KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.dalritor.voaplayer.ui.screen.bookmarked.BookmarkedViewModel")
    public abstract ViewModel binds(BookmarkedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dalritor.voaplayer.ui.screen.bookmarked.BookmarkedViewModel";
    }
  }
}
