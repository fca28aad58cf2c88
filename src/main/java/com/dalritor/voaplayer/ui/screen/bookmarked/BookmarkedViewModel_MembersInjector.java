/*
 * Writes a SpeechDictation into the sentenceDictation field of an already constructed
 * BookmarkedViewModel. injectMembers draws a value from the stored provider on each call. The
 * static injectSentenceDictation takes the value directly, and BookmarkedViewModel_Factory.get
 * calls it right after construction.
 */
package com.dalritor.voaplayer.ui.screen.bookmarked;

import com.dalritor.voaplayer.speech.SpeechDictation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarkedViewModel_MembersInjector implements MembersInjector<BookmarkedViewModel> {
  private final Provider<SpeechDictation> sentenceDictationProvider;

  public BookmarkedViewModel_MembersInjector(Provider<SpeechDictation> sentenceDictationProvider) {
    this.sentenceDictationProvider = sentenceDictationProvider;
  }

  public static MembersInjector<BookmarkedViewModel> create(
      Provider<SpeechDictation> sentenceDictationProvider) {
    return new BookmarkedViewModel_MembersInjector(sentenceDictationProvider);
  }

  @Override
  public void injectMembers(BookmarkedViewModel instance) {
    injectSentenceDictation(instance, sentenceDictationProvider.get());
  }

  public static void injectSentenceDictation(BookmarkedViewModel instance,
      SpeechDictation sentenceDictation) {
    // This class writes the field directly, so sentenceDictation cannot be private in
    // BookmarkedViewModel.
    instance.sentenceDictation = sentenceDictation;
  }
}
