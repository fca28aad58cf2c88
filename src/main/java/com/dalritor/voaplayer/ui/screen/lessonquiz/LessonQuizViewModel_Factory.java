/*
 * Creates LessonQuizViewModel objects on demand: get() asks the stored provider for a
 * VoaplayerCommon and hands it to newInstance, which invokes the view model constructor directly.
 */
package com.dalritor.voaplayer.ui.screen.lessonquiz;

import com.dalritor.voaplayer.common.VoaplayerCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonQuizViewModel_Factory implements Factory<LessonQuizViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  public LessonQuizViewModel_Factory(Provider<VoaplayerCommon> commonProvider) {
    this.commonProvider = commonProvider;
  }

  @Override
  public LessonQuizViewModel get() {
    return newInstance(commonProvider.get());
  }

  public static LessonQuizViewModel_Factory create(Provider<VoaplayerCommon> commonProvider) {
    return new LessonQuizViewModel_Factory(commonProvider);
  }

  /**
   * Static, so a caller that already holds a VoaplayerCommon can build the view model without a
   * factory or provider.
   */
  public static LessonQuizViewModel newInstance(VoaplayerCommon common) {
    return new LessonQuizViewModel(common);
  }
}
