/*
 * Dagger factory for the AdInterstitial from AdModule.provideAdShowMoreExamples, reached by
 * generated components through create or the static provider. get delegates to the static method,
 * so both paths share one null check.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.ad.AdInterstitial;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdModule_ProvideAdShowMoreExamplesFactory implements Factory<AdInterstitial> {
  @Override
  public AdInterstitial get() {
    return provideAdShowMoreExamples();
  }

  public static AdModule_ProvideAdShowMoreExamplesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdInterstitial provideAdShowMoreExamples() {
    return Preconditions.checkNotNullFromProvides(AdModule.INSTANCE.provideAdShowMoreExamples());
  }

  /**
   * Lazy holder for the shared instance.
   */
  private static final class InstanceHolder {
    private static final AdModule_ProvideAdShowMoreExamplesFactory INSTANCE = new AdModule_ProvideAdShowMoreExamplesFactory();
  }
}
