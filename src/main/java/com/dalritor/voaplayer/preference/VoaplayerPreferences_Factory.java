/*
 * Builds VoaplayerPreferences objects for Dagger. Each call to get() asks the stored provider for
 * an Application and passes it to newInstance, so every call constructs a new
 * VoaplayerPreferences.
 */
package com.dalritor.voaplayer.preference;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoaplayerPreferences_Factory implements Factory<VoaplayerPreferences> {
  private final Provider<Application> applicationProvider;

  public VoaplayerPreferences_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VoaplayerPreferences get() {
    // The Application is fetched on each call rather than when the factory is built, so the
    // provider is only queried when an instance is needed.
    return newInstance(applicationProvider.get());
  }

  public static VoaplayerPreferences_Factory create(Provider<Application> applicationProvider) {
    return new VoaplayerPreferences_Factory(applicationProvider);
  }

  public static VoaplayerPreferences newInstance(Application application) {
    return new VoaplayerPreferences(application);
  }
}
