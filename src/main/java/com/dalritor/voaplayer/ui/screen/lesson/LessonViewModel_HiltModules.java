/*
 * Registers LessonViewModel with Dagger multibindings: BindsModule puts it into a ViewModel map
 * under its full class name, and KeyModule adds the same name to a String set.
 */
package com.dalritor.voaplayer.ui.screen.lesson;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LessonViewModel_HiltModules {
  private LessonViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalritor.voaplayer.ui.screen.lesson.LessonViewModel")
    public abstract ViewModel binds(LessonViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dalritor.voaplayer.ui.screen.lesson.LessonViewModel";
    }
  }
}
