/*
 * Builds ListenRepeatViewModel for Dagger: the stored provider supplies a VoaplayerCommon on each
 * get(), and newInstance passes it to the view model constructor.
 */
package com.dalritor.voaplayer.ui.screen.listenrepeat;

import com.dalritor.voaplayer.common.VoaplayerCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListenRepeatViewModel_Factory implements Factory<ListenRepeatViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  public ListenRepeatViewModel_Factory(Provider<VoaplayerCommon> commonProvider) {
    this.commonProvider = commonProvider;
  }

  @Override
  public ListenRepeatViewModel get() {
    return newInstance(commonProvider.get());
  }

  /**
   * Wraps the provider without resolving it; a VoaplayerCommon is requested only when get() runs.
   */
  public static ListenRepeatViewModel_Factory create(Provider<VoaplayerCommon> commonProvider) {
    return new ListenRepeatViewModel_Factory(commonProvider);
  }

  public static ListenRepeatViewModel newInstance(VoaplayerCommon common) {
    return new ListenRepeatViewModel(common);
  }
}
