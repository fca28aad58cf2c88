/*
 * Adds LessonQuizViewModel to Dagger multibindings in two ways: BindsModule contributes it to a
 * ViewModel map keyed by its fully qualified class name, and KeyModule contributes that name to a
 * set of strings.
 */
package com.dalritor.voaplayer.ui.screen.lessonquiz;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LessonQuizViewModel_HiltModules {
  private LessonQuizViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalritor.voaplayer.ui.screen.lessonquiz.LessonQuizViewModel")
    public abstract ViewModel binds(LessonQuizViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dalritor.voaplayer.ui.screen.lessonquiz.LessonQuizViewModel";
    }
  }
}
