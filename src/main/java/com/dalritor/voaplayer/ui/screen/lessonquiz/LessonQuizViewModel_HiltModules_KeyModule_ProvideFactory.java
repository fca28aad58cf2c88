/*
 * Exposes the LessonQuizViewModel key as a Dagger factory: create() hands back a single instance
 * from InstanceHolder, and get() forwards to provide(), which returns KeyModule.provide's string
 * after a null check.
 */
package com.dalritor.voaplayer.ui.screen.lessonquiz;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LessonQuizViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LessonQuizViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LessonQuizViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating INSTANCE until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final LessonQuizViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LessonQuizViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
