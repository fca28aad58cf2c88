/*
 * Creates DictationViewModel objects by passing a VoaplayerCommon taken from the stored provider
 * to the constructor. No field-injection step follows. The static newInstance does the same with a
 * value the caller already holds.
 */
package com.dalritor.voaplayer.ui.screen.dictation;

import com.dalritor.voaplayer.common.VoaplayerCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DictationViewModel_Factory implements Factory<DictationViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  public DictationViewModel_Factory(Provider<VoaplayerCommon> commonProvider) {
    this.commonProvider = commonProvider;
  }

  @Override
  public DictationViewModel get() {
    // The provider is asked again on every call, so whether view models share one VoaplayerCommon
    // depends on that provider.
    return newInstance(commonProvider.get());
  }

  public static DictationViewModel_Factory create(Provider<VoaplayerCommon> commonProvider) {
    return new DictationViewModel_Factory(commonProvider);
  }

  public static DictationViewModel newInstance(VoaplayerCommon common) {
    return new DictationViewModel(common);
  }
}
