/*
 * Provides the AdInterstitial made by AdModule.provideAdGoLearning to Dagger. The class stores no
 * ad, so each get yields whatever the module returns at that moment, after a null check.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.ad.AdInterstitial;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdModule_ProvideAdGoLearningFactory implements Factory<AdInterstitial> {
  @Override
  public AdInterstitial get() {
    return provideAdGoLearning();
  }

  /**
   * Returns the shared factory, built lazily.
   */
  public static AdModule_ProvideAdGoLearningFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdInterstitial provideAdGoLearning() {
    return Preconditions.checkNotNullFromProvides(AdModule.INSTANCE.provideAdGoLearning());
  }

  private static final class InstanceHolder {
    private static final AdModule_ProvideAdGoLearningFactory INSTANCE = new AdModule_ProvideAdGoLearningFactory();
  }
}
