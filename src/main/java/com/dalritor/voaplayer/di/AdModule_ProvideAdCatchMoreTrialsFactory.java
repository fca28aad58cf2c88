/*
 * Dagger factory for the AdInterstitial returned by AdModule.provideAdCatchMoreTrials. get calls
 * the provider afresh each time, and a null return throws NullPointerException instead of being
 * injected.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.ad.AdInterstitial;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdModule_ProvideAdCatchMoreTrialsFactory implements Factory<AdInterstitial> {
  @Override
  public AdInterstitial get() {
    return provideAdCatchMoreTrials();
  }

  public static AdModule_ProvideAdCatchMoreTrialsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdInterstitial provideAdCatchMoreTrials() {
    return Preconditions.checkNotNullFromProvides(AdModule.INSTANCE.provideAdCatchMoreTrials());
  }

  /**
   * The nested holder builds the shared factory on the first create call, through class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final AdModule_ProvideAdCatchMoreTrialsFactory INSTANCE = new AdModule_ProvideAdCatchMoreTrialsFactory();
  }
}
