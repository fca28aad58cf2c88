/*
 * Declares the Dagger modules that register DownloadedViewModel. BindsModule maps the instance
 * into a ViewModel map under its fully qualified class name. KeyModule adds the same name to a set
 * of strings, so both modules refer to the view model by identical text.
 */
package com.dalritor.voaplayer.ui.screen.downloaded;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DownloadedViewModel_HiltModules {
  private DownloadedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds is used because this entry is the instance itself, exposed as a ViewModel, rather than
     * a newly built object.
     */
    @Binds
    @IntoMap
    @StringKey("com.dalritor.voaplayer.ui.screen.downloaded.DownloadedViewModel")
    public abstract ViewModel binds(DownloadedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dalritor.voaplayer.ui.screen.downloaded.DownloadedViewModel";
    }
  }
}
