/*
 * Supplies VocabularyViewModel instances to Dagger; each get call fetches a VoaplayerCommon from
 * the stored provider and passes it to newInstance, which runs the constructor.
 */
package com.dalritor.voaplayer.ui.screen.vocabulary;

import com.dalritor.voaplayer.common.VoaplayerCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VocabularyViewModel_Factory implements Factory<VocabularyViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  public VocabularyViewModel_Factory(Provider<VoaplayerCommon> commonProvider) {
    this.commonProvider = commonProvider;
  }

  @Override
  public VocabularyViewModel get() {
    return newInstance(commonProvider.get());
  }

  public static VocabularyViewModel_Factory create(Provider<VoaplayerCommon> commonProvider) {
    return new VocabularyViewModel_Factory(commonProvider);
  }

  // Static, so code that already holds a VoaplayerCommon can build the view model without a
  // factory instance.
  public static VocabularyViewModel newInstance(VoaplayerCommon common) {
    return new VocabularyViewModel(common);
  }
}
