/*
 * Builds ReadingViewModel instances from a single VoaplayerCommon provider. get() queries that
 * provider on every call and hands the result to the constructor through newInstance. create is a
 * static alias for the constructor, and newInstance serves callers that already hold a
 * VoaplayerCommon and need no provider.
 */
package com.dalritor.voaplayer.ui.screen.reading;

import com.dalritor.voaplayer.common.VoaplayerCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadingViewModel_Factory implements Factory<ReadingViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  public ReadingViewModel_Factory(Provider<VoaplayerCommon> commonProvider) {
    this.commonProvider = commonProvider;
  }

  @Override
  public ReadingViewModel get() {
    return newInstance(commonProvider.get());
  }

  public static ReadingViewModel_Factory create(Provider<VoaplayerCommon> commonProvider) {
    return new ReadingViewModel_Factory(commonProvider);
  }

  public static ReadingViewModel newInstance(VoaplayerCommon common) {
    return new ReadingViewModel(common);
  }
}
