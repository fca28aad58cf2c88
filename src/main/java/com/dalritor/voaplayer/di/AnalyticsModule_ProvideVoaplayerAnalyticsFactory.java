/*
 * Dagger factory behind provideVoaplayerAnalytics. Every get builds a new VoaplayerAnalytics
 * through AnalyticsModule. The single shared instance comes from the @Singleton scope of the
 * component that wraps this factory, not from this class. A null from the provider throws
 * NullPointerException.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.analytics.VoaplayerAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideVoaplayerAnalyticsFactory implements Factory<VoaplayerAnalytics> {
  @Override
  public VoaplayerAnalytics get() {
    return provideVoaplayerAnalytics();
  }

  public static AnalyticsModule_ProvideVoaplayerAnalyticsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VoaplayerAnalytics provideVoaplayerAnalytics() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideVoaplayerAnalytics());
  }

  private static final class InstanceHolder {
    private static final AnalyticsModule_ProvideVoaplayerAnalyticsFactory INSTANCE = new AnalyticsModule_ProvideVoaplayerAnalyticsFactory();
  }
}
