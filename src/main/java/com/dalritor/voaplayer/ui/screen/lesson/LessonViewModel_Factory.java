/*
 * Builds LessonViewModel instances for Dagger: get() pulls a VoaplayerCommon from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.dalritor.voaplayer.ui.screen.lesson;

import com.dalritor.voaplayer.common.VoaplayerCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonViewModel_Factory implements Factory<LessonViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  public LessonViewModel_Factory(Provider<VoaplayerCommon> commonProvider) {
    this.commonProvider = commonProvider;
  }

  @Override
  public LessonViewModel get() {
    // The provider is called on every request, so each get() yields a new view model.
    return newInstance(commonProvider.get());
  }

  public static LessonViewModel_Factory create(Provider<VoaplayerCommon> commonProvider) {
    return new LessonViewModel_Factory(commonProvider);
  }

  public static LessonViewModel newInstance(VoaplayerCommon common) {
    return new LessonViewModel(common);
  }
}
