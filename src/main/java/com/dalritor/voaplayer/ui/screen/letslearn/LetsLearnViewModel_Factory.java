/*
 * Produces LetsLearnViewModel for Dagger: the constructor stores a VoaplayerCommon provider, and
 * each get() resolves it and passes the result to newInstance, which calls the view model
 * constructor.
 */
package com.dalritor.voaplayer.ui.screen.letslearn;

import com.dalritor.voaplayer.common.VoaplayerCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LetsLearnViewModel_Factory implements Factory<LetsLearnViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  public LetsLearnViewModel_Factory(Provider<VoaplayerCommon> commonProvider) {
    this.commonProvider = commonProvider;
  }

  @Override
  public LetsLearnViewModel get() {
    return newInstance(commonProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get() runs.
   */
  public static LetsLearnViewModel_Factory create(Provider<VoaplayerCommon> commonProvider) {
    return new LetsLearnViewModel_Factory(commonProvider);
  }

  public static LetsLearnViewModel newInstance(VoaplayerCommon common) {
    return new LetsLearnViewModel(common);
  }
}
