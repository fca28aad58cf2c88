/*
 * Builds TranslationViewModel instances for Dagger: the factory keeps a provider of
 * VoaplayerCommon, and each get call pulls a value from it and hands it to newInstance, which runs
 * the constructor.
 */
package com.dalritor.voaplayer.ui.screen.translation;

import com.dalritor.voaplayer.common.VoaplayerCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TranslationViewModel_Factory implements Factory<TranslationViewModel> {
  // Read only inside get, so the dependency is resolved when a view model is requested and not
  // when the factory is built.
  private final Provider<VoaplayerCommon> commonProvider;

  public TranslationViewModel_Factory(Provider<VoaplayerCommon> commonProvider) {
    this.commonProvider = commonProvider;
  }

  @Override
  public TranslationViewModel get() {
    return newInstance(commonProvider.get());
  }

  public static TranslationViewModel_Factory create(Provider<VoaplayerCommon> commonProvider) {
    return new TranslationViewModel_Factory(commonProvider);
  }

  public static TranslationViewModel newInstance(VoaplayerCommon common) {
    return new TranslationViewModel(common);
  }
}
