/*
 * Builds WordDefinitionViewModel for Dagger in two steps: the constructor gets VoaplayerCommon,
 * then SpeechDictation is set through the SentenceAudioPlayerViewModel member injector. Each get()
 * asks both providers anew, so any reuse of these objects is decided by the providers, not by this
 * factory.
 */
package com.dalritor.voaplayer.ui.screen.worddefinition;

import com.dalritor.voaplayer.common.VoaplayerCommon;
import com.dalritor.voaplayer.speech.SpeechDictation;
import com.dalritor.voaplayer.ui.base.SentenceAudioPlayerViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordDefinitionViewModel_Factory implements Factory<WordDefinitionViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  private final Provider<SpeechDictation> sentenceDictationProvider;

  public WordDefinitionViewModel_Factory(Provider<VoaplayerCommon> commonProvider,
      Provider<SpeechDictation> sentenceDictationProvider) {
    this.commonProvider = commonProvider;
    this.sentenceDictationProvider = sentenceDictationProvider;
  }

  @Override
  public WordDefinitionViewModel get() {
    // The dictation member is set after construction and before the instance is returned, so it is
    // not yet available inside the view model's constructor.
    WordDefinitionViewModel instance = newInstance(commonProvider.get());
    SentenceAudioPlayerViewModel_MembersInjector.injectSentenceDictation(instance, sentenceDictationProvider.get());
    return instance;
  }

  public static WordDefinitionViewModel_Factory create(Provider<VoaplayerCommon> commonProvider,
      Provider<SpeechDictation> sentenceDictationProvider) {
    // Unlike the key factories, create builds a new factory on every call.
    return new WordDefinitionViewModel_Factory(commonProvider, sentenceDictationProvider);
  }

  /**
   * newInstance does no member injection, so a model built through it directly has no dictation
   * member set.
   */
  public static WordDefinitionViewModel newInstance(VoaplayerCommon common) {
    return new WordDefinitionViewModel(common);
  }
}
