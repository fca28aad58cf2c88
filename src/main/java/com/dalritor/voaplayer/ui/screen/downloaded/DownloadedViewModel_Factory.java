/*
 * Supplies DownloadedViewModel objects. Each get call takes a VoaplayerCommon from the stored
 * provider and passes it to the constructor through newInstance. Callers outside the injection
 * graph can use newInstance directly with their own VoaplayerCommon.
 */
package com.dalritor.voaplayer.ui.screen.downloaded;

import com.dalritor.voaplayer.common.VoaplayerCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadedViewModel_Factory implements Factory<DownloadedViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  public DownloadedViewModel_Factory(Provider<VoaplayerCommon> commonProvider) {
    this.commonProvider = commonProvider;
  }

  @Override
  public DownloadedViewModel get() {
    // Each call creates a separate view model; this factory holds no instance between calls.
    return newInstance(commonProvider.get());
  }

  public static DownloadedViewModel_Factory create(Provider<VoaplayerCommon> commonProvider) {
    return new DownloadedViewModel_Factory(commonProvider);
  }

  public static DownloadedViewModel newInstance(VoaplayerCommon common) {
    return new DownloadedViewModel(common);
  }
}
