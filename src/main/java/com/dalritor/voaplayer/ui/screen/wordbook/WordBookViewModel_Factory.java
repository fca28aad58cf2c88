/*
 * Builds WordBookViewModel in two steps: the constructor receives a VoaplayerCommon, then a
 * SpeechDictation is set on the new object through SentenceAudioPlayerViewModel_MembersInjector.
 * The order is required because member injection needs an existing instance. The two dependencies
 * come from separate providers stored at construction.
 */
package com.dalritor.voaplayer.ui.screen.wordbook;

import com.dalritor.voaplayer.common.VoaplayerCommon;
import com.dalritor.voaplayer.speech.SpeechDictation;
import com.dalritor.voaplayer.ui.base.SentenceAudioPlayerViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WordBookViewModel_Factory implements Factory<WordBookViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  private final Provider<SpeechDictation> sentenceDictationProvider;

  public WordBookViewModel_Factory(Provider<VoaplayerCommon> commonProvider,
      Provider<SpeechDictation> sentenceDictationProvider) {
    this.commonProvider = commonProvider;
    this.sentenceDictationProvider = sentenceDictationProvider;
  }

  @Override
  public WordBookViewModel get() {
    WordBookViewModel instance = newInstance(commonProvider.get());
    // Done after construction and before returning, so callers of get never receive the instance
    // without its SpeechDictation.
    SentenceAudioPlayerViewModel_MembersInjector.injectSentenceDictation(instance, sentenceDictationProvider.get());
    return instance;
  }

  public static WordBookViewModel_Factory create(Provider<VoaplayerCommon> commonProvider,
      Provider<SpeechDictation> sentenceDictationProvider) {
    return new WordBookViewModel_Factory(commonProvider, sentenceDictationProvider);
  }

  // Only runs the constructor and does not set SpeechDictation; use get when the dictation member
  // is needed.
  public static WordBookViewModel newInstance(VoaplayerCommon common) {
    return new WordBookViewModel(common);
  }
}
