/*
 * Hands Dagger the AdNative from AdModule.provideAdEndOfQuiz. Nothing is cached here, so any reuse
 * comes from the component's scoping rather than from this class.
 */
package com.dalritor.voaplayer.di;

import com.dalritor.voaplayer.ad.AdNative;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdModule_ProvideAdEndOfQuizFactory implements Factory<AdNative> {
  @Override
  public AdNative get() {
    return provideAdEndOfQuiz();
  }

  /**
   * Every caller gets the same stateless factory object.
   */
  public static AdModule_ProvideAdEndOfQuizFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdNative provideAdEndOfQuiz() {
    return Preconditions.checkNotNullFromProvides(AdModule.INSTANCE.provideAdEndOfQuiz());
  }

  private static final class InstanceHolder {
    private static final AdModule_ProvideAdEndOfQuizFactory INSTANCE = new AdModule_ProvideAdEndOfQuizFactory();
  }
}
