/*
 * Builds StarredViewModel instances from one VoaplayerCommon provider. get() asks that provider
 * for a value on every call and forwards it to the constructor through newInstance. create is a
 * static wrapper around the constructor, and newInstance lets callers that already have a
 * VoaplayerCommon skip the provider.
 */
package com.dalritor.voaplayer.ui.screen.starred;

import com.dalritor.voaplayer.common.VoaplayerCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StarredViewModel_Factory implements Factory<StarredViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  public StarredViewModel_Factory(Provider<VoaplayerCommon> commonProvider) {
    this.commonProvider = commonProvider;
  }

  @Override
  public StarredViewModel get() {
    return newInstance(commonProvider.get());
  }

  public static StarredViewModel_Factory create(Provider<VoaplayerCommon> commonProvider) {
    return new StarredViewModel_Factory(commonProvider);
  }

  public static StarredViewModel newInstance(VoaplayerCommon common) {
    return new StarredViewModel(common);
  }
}
