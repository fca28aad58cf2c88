/*
 * Builds VoaplayerPreferences from the Application. get() takes the Application from its provider
 * and passes it to the static provideVoaplayerPreferences, which calls PreferenceModule's method.
 * create() wraps a provider in a new factory.
 */
package com.dalritor.voaplayer.di;

import android.app.Application;

import com.dalritor.voaplayer.preference.VoaplayerPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvideVoaplayerPreferencesFactory implements Factory<VoaplayerPreferences> {
  private final Provider<Application> applicationProvider;

  public PreferenceModule_ProvideVoaplayerPreferencesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VoaplayerPreferences get() {
    return provideVoaplayerPreferences(applicationProvider.get());
  }

  public static PreferenceModule_ProvideVoaplayerPreferencesFactory create(Provider<Application> applicationProvider) {
    return new PreferenceModule_ProvideVoaplayerPreferencesFactory(applicationProvider);
  }

  public static VoaplayerPreferences provideVoaplayerPreferences(Application application) {
    // checkNotNullFromProvides throws a NullPointerException instead of returning null when the
    // module method gives null.
    return Preconditions.checkNotNullFromProvides(PreferenceModule.INSTANCE.provideVoaplayerPreferences(application));
  }
}
