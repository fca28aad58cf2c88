/*
 * Sets the SpeechDictation member of a WordBookViewModel that already exists. injectMembers
 * fetches one value from the stored provider and hands the assignment to
 * SentenceAudioPlayerViewModel_MembersInjector.injectSentenceDictation, the same call
 * WordBookViewModel_Factory makes right after construction.
 */
package com.dalritor.voaplayer.ui.screen.wordbook;

import com.dalritor.voaplayer.speech.SpeechDictation;
import com.dalritor.voaplayer.ui.base.SentenceAudioPlayerViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WordBookViewModel_MembersInjector implements MembersInjector<WordBookViewModel> {
  private final Provider<SpeechDictation> sentenceDictationProvider;

  public WordBookViewModel_MembersInjector(Provider<SpeechDictation> sentenceDictationProvider) {
    this.sentenceDictationProvider = sentenceDictationProvider;
  }

  public static MembersInjector<WordBookViewModel> create(
      Provider<SpeechDictation> sentenceDictationProvider) {
    return new WordBookViewModel_MembersInjector(sentenceDictationProvider);
  }

  @Override
  public void injectMembers(WordBookViewModel instance) {
    // The provider is read on every call, and the instance must already be built, because this
    // only sets a member and never constructs one.
    SentenceAudioPlayerViewModel_MembersInjector.injectSentenceDictation(instance, sentenceDictationProvider.get());
  }
}
