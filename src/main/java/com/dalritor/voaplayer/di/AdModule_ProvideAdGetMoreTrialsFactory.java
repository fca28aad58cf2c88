/*
 * Dagger factory for the AdRewarded from AdModule.provideAdGetMoreTrials, the only rewarded ad
 * among these factories. The module is called again on every get.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.ad.AdRewarded;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdModule_ProvideAdGetMoreTrialsFactory implements Factory<AdRewarded> {
  @Override
  public AdRewarded get() {
    return provideAdGetMoreTrials();
  }

  public static AdModule_ProvideAdGetMoreTrialsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static AdRewarded provideAdGetMoreTrials() {
    return Preconditions.checkNotNullFromProvides(AdModule.INSTANCE.provideAdGetMoreTrials());
  }

  private static final class InstanceHolder {
    private static final AdModule_ProvideAdGetMoreTrialsFactory INSTANCE = new AdModule_ProvideAdGetMoreTrialsFactory();
  }
}
