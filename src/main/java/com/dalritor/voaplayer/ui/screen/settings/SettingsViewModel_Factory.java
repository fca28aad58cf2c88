/*
 * Builds SettingsViewModel instances from one VoaplayerCommon provider. get() asks the provider
 * for a value on each call and passes it to the constructor via newInstance. create mirrors the
 * constructor as a static method, and newInstance is the path for callers holding a
 * VoaplayerCommon directly rather than a provider.
 */
package com.dalritor.voaplayer.ui.screen.settings;

import com.dalritor.voaplayer.common.VoaplayerCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  public SettingsViewModel_Factory(Provider<VoaplayerCommon> commonProvider) {
    this.commonProvider = commonProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(commonProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<VoaplayerCommon> commonProvider) {
    return new SettingsViewModel_Factory(commonProvider);
  }

  public static SettingsViewModel newInstance(VoaplayerCommon common) {
    return new SettingsViewModel(common);
  }
}
