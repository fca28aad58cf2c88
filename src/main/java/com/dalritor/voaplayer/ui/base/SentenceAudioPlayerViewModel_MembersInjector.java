/*
 * Fills the sentenceDictation field of a SentenceAudioPlayerViewModel that already exists, rather
 * than constructing it. injectMembers takes one SpeechDictation from the stored provider and hands
 * it to the static setter, which assigns the field.
 */
package com.dalritor.voaplayer.ui.base;

import com.dalritor.voaplayer.speech.SpeechDictation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SentenceAudioPlayerViewModel_MembersInjector implements MembersInjector<SentenceAudioPlayerViewModel> {
  private final Provider<SpeechDictation> sentenceDictationProvider;

  public SentenceAudioPlayerViewModel_MembersInjector(
      Provider<SpeechDictation> sentenceDictationProvider) {
    this.sentenceDictationProvider = sentenceDictationProvider;
  }

  public static MembersInjector<SentenceAudioPlayerViewModel> create(
      Provider<SpeechDictation> sentenceDictationProvider) {
    return new SentenceAudioPlayerViewModel_MembersInjector(sentenceDictationProvider);
  }

  @Override
  public void injectMembers(SentenceAudioPlayerViewModel instance) {
    // Each call queries the provider again, so injecting the same view model twice replaces its
    // dictation with whatever the provider returns the second time.
    injectSentenceDictation(instance, sentenceDictationProvider.get());
  }

  public static void injectSentenceDictation(SentenceAudioPlayerViewModel instance,
      SpeechDictation sentenceDictation) {
    // Writes the field directly, so sentenceDictation must stay visible to this package; making it
    // private would stop this class from compiling.
    instance.sentenceDictation = sentenceDictation;
  }
}
