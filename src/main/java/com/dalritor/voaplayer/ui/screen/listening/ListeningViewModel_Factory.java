/*
 * Makes ListeningViewModel instances for Dagger: get() fetches a VoaplayerCommon from the held
 * provider and passes it to newInstance, which runs the constructor.
 */
package com.dalritor.voaplayer.ui.screen.listening;

import com.dalritor.voaplayer.common.VoaplayerCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListeningViewModel_Factory implements Factory<ListeningViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  public ListeningViewModel_Factory(Provider<VoaplayerCommon> commonProvider) {
    this.commonProvider = commonProvider;
  }

  @Override
  public ListeningViewModel get() {
    // No instance is cached here, so two get() calls give two separate view models.
    return newInstance(commonProvider.get());
  }

  public static ListeningViewModel_Factory create(Provider<VoaplayerCommon> commonProvider) {
    return new ListeningViewModel_Factory(commonProvider);
  }

  public static ListeningViewModel newInstance(VoaplayerCommon common) {
    return new ListeningViewModel(common);
  }
}
