/*
 * Dagger factory for the AdInterstitial from AdModule.provideAdLetsLearnEnglish. AdModule.INSTANCE
 * shows the module is a Kotlin object, so the provider is called on that single object rather than
 * on an injected module.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.ad.AdInterstitial;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdModule_ProvideAdLetsLearnEnglishFactory implements Factory<AdInterstitial> {
  @Override
  public AdInterstitial get() {
    return provideAdLetsLearnEnglish();
  }

  public static AdModule_ProvideAdLetsLearnEnglishFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null result throws.
   */
  public static AdInterstitial provideAdLetsLearnEnglish() {
    return Preconditions.checkNotNullFromProvides(AdModule.INSTANCE.provideAdLetsLearnEnglish());
  }

  private static final class InstanceHolder {
    private static final AdModule_ProvideAdLetsLearnEnglishFactory INSTANCE = new AdModule_ProvideAdLetsLearnEnglishFactory();
  }
}
