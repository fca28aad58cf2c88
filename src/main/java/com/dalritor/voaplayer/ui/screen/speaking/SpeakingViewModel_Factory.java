/*
 * Builds SpeakingViewModel in two steps. The constructor receives only the VoaplayerCommon value.
 * The SpeechDictation from the second provider is then written into the instance's
 * sentenceDictation field. Because that field is filled after construction, the view model's
 * constructor cannot rely on it. create wraps the constructor, and newInstance performs only the
 * first step.
 */
package com.dalritor.voaplayer.ui.screen.speaking;

import com.dalritor.voaplayer.common.VoaplayerCommon;
import com.dalritor.voaplayer.speech.SpeechDictation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeakingViewModel_Factory implements Factory<SpeakingViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  private final Provider<SpeechDictation> sentenceDictationProvider;

  public SpeakingViewModel_Factory(Provider<VoaplayerCommon> commonProvider,
      Provider<SpeechDictation> sentenceDictationProvider) {
    this.commonProvider = commonProvider;
    this.sentenceDictationProvider = sentenceDictationProvider;
  }

  @Override
  public SpeakingViewModel get() {
    // newInstance does not set sentenceDictation, so get() must run the injector call on the next
    // line before returning the view model.
    SpeakingViewModel instance = newInstance(commonProvider.get());
    SpeakingViewModel_MembersInjector.injectSentenceDictation(instance, sentenceDictationProvider.get());
    return instance;
  }

  public static SpeakingViewModel_Factory create(Provider<VoaplayerCommon> commonProvider,
      Provider<SpeechDictation> sentenceDictationProvider) {
    return new SpeakingViewModel_Factory(commonProvider, sentenceDictationProvider);
  }

  public static SpeakingViewModel newInstance(VoaplayerCommon common) {
    return new SpeakingViewModel(common);
  }
}
