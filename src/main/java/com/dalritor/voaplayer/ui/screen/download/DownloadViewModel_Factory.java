/*
 * Produces DownloadViewModel objects for the injection graph. get takes a VoaplayerCommon from the
 * stored provider and hands it to the static newInstance, which calls the constructor. There is no
 * member injection step.
 */
package com.dalritor.voaplayer.ui.screen.download;

import com.dalritor.voaplayer.common.VoaplayerCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadViewModel_Factory implements Factory<DownloadViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  public DownloadViewModel_Factory(Provider<VoaplayerCommon> commonProvider) {
    this.commonProvider = commonProvider;
  }

  @Override
  public DownloadViewModel get() {
    // Nothing is cached; every get builds a new view model and asks the provider again.
    return newInstance(commonProvider.get());
  }

  public static DownloadViewModel_Factory create(Provider<VoaplayerCommon> commonProvider) {
    return new DownloadViewModel_Factory(commonProvider);
  }

  public static DownloadViewModel newInstance(VoaplayerCommon common) {
    return new DownloadViewModel(common);
  }
}
