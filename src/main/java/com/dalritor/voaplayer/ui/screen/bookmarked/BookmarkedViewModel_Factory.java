/*
 * Builds a BookmarkedViewModel in two steps. The constructor receives a VoaplayerCommon from one
 * provider. A SpeechDictation from a second provider is then written into the new object through
 * BookmarkedViewModel_MembersInjector. Both providers are stored once and asked again on every get
 * call.
 */
package com.dalritor.voaplayer.ui.screen.bookmarked;

import com.dalritor.voaplayer.common.VoaplayerCommon;
import com.dalritor.voaplayer.speech.SpeechDictation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkedViewModel_Factory implements Factory<BookmarkedViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  private final Provider<SpeechDictation> sentenceDictationProvider;

  public BookmarkedViewModel_Factory(Provider<VoaplayerCommon> commonProvider,
      Provider<SpeechDictation> sentenceDictationProvider) {
    this.commonProvider = commonProvider;
    this.sentenceDictationProvider = sentenceDictationProvider;
  }

  @Override
  public BookmarkedViewModel get() {
    // Field injection can only follow construction, so sentenceDictation is not yet assigned while
    // the BookmarkedViewModel constructor runs.
    BookmarkedViewModel instance = newInstance(commonProvider.get());
    BookmarkedViewModel_MembersInjector.injectSentenceDictation(instance, sentenceDictationProvider.get());
    return instance;
  }

  public static BookmarkedViewModel_Factory create(Provider<VoaplayerCommon> commonProvider,
      Provider<SpeechDictation> sentenceDictationProvider) {
    return new BookmarkedViewModel_Factory(commonProvider, sentenceDictationProvider);
  }

  /**
   * Builds from a VoaplayerCommon already in hand, without providers; unlike get, it leaves
   * sentenceDictation unassigned.
   */
  public static BookmarkedViewModel newInstance(VoaplayerCommon common) {
    return new BookmarkedViewModel(common);
  }
}
