/*
 * Fills the sentenceDictation field of a SpeakingViewModel that has already been constructed.
 * injectMembers asks its provider for a SpeechDictation and passes it to the static
 * injectSentenceDictation. The view-model factory also calls injectSentenceDictation directly,
 * with a value it fetched itself, right after constructing the instance.
 */
package com.dalritor.voaplayer.ui.screen.speaking;

import com.dalritor.voaplayer.speech.SpeechDictation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeakingViewModel_MembersInjector implements MembersInjector<SpeakingViewModel> {
  private final Provider<SpeechDictation> sentenceDictationProvider;

  public SpeakingViewModel_MembersInjector(
      Provider<SpeechDictation> sentenceDictationProvider) {
    this.sentenceDictationProvider = sentenceDictationProvider;
  }

  public static MembersInjector<SpeakingViewModel> create(
      Provider<SpeechDictation> sentenceDictationProvider) {
    return new SpeakingViewModel_MembersInjector(sentenceDictationProvider);
  }

  @Override
  public void injectMembers(SpeakingViewModel instance) {
    injectSentenceDictation(instance, sentenceDictationProvider.get());
  }

  public static void injectSentenceDictation(SpeakingViewModel instance,
      SpeechDictation sentenceDictation) {
    // This writes the field directly, so sentenceDictation cannot be private and must stay visible
    // within this package. Making it private would break this line.
    instance.sentenceDictation = sentenceDictation;
  }
}
