/*
 * Holds two Dagger modules for DownloadViewModel. BindsModule places the instance into a ViewModel
 * map keyed by its fully qualified class name. KeyModule contributes that same string to a set of
 * keys.
 */
package com.dalritor.voaplayer.ui.screen.download;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DownloadViewModel_HiltModules {
  private DownloadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalritor.voaplayer.ui.screen.download.DownloadViewModel")
    public abstract ViewModel binds(DownloadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * IntoSet adds this single string as one element of a set that other modules can also
     * contribute to.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.dalritor.voaplayer.ui.screen.download.DownloadViewModel";
    }
  }
}
