/*
 * Assembles a VoaplayerCommon from twenty-four dependencies: storage access objects, package and
 * payment agents, preferences, ten ad placements, analytics, system services, lookup, sound,
 * lesson organizing, an object container and a Context. The constructor and create() only store
 * providers, and nothing is resolved until get(). get() asks every provider for a value and passes
 * them all to provideVoaplayerCommon, which hands them to the module's single INSTANCE and rejects
 * a null result. Because many parameters share a type, the wiring depends entirely on argument
 * position.
 */
package com.dalritor.voaplayer.di;

import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioManager;

import com.dalritor.voaplayer.ad.AdInterstitial;
import com.dalritor.voaplayer.ad.AdNative;
import com.dalritor.voaplayer.ad.AdRewarded;
import com.dalritor.voaplayer.analytics.VoaplayerAnalytics;
import com.dalritor.voaplayer.common.VoaplayerCommon;
import com.dalritor.voaplayer.container.ObjectContainer;
import com.dalritor.voaplayer.database.dao.AppStateDao;
import com.dalritor.voaplayer.database.dao.ArticleDigestDao;
import com.dalritor.voaplayer.database.dao.BookmarkedSentenceDao;
import com.dalritor.voaplayer.lessons.LessonOrganizer;
import com.dalritor.voaplayer.packager.PackageAgent;
import com.dalritor.voaplayer.payment.PaymentAgent;
import com.dalritor.voaplayer.preference.VoaplayerPreferences;
import com.dalritor.voaplayer.sound.SoundEffect;
import com.dalritor.voaplayer.words.LookUp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one provider for each parameter of CommonModule.provideVoaplayerCommon and no built value.
 * Every get() therefore calls the module again and keeps nothing between calls.
 */
public final class CommonModule_ProvideVoaplayerCommonFactory implements Factory<VoaplayerCommon> {
  /**
   * The three database access objects come first, so get() fetches them before any other
   * dependency.
   */
  private final Provider<ArticleDigestDao> articleDigestDaoProvider;

  private final Provider<BookmarkedSentenceDao> bookmarkedSentenceDaoProvider;

  private final Provider<AppStateDao> appStateDaoProvider;

  private final Provider<PackageAgent> packageAgentProvider;

  private final Provider<PaymentAgent> paymentAgentProvider;

  private final Provider<VoaplayerPreferences> preferencesProvider;

  /**
   * The four AdInterstitial providers are told apart only by their position. Swapping two of them
   * still compiles but routes the wrong placement into VoaplayerCommon.
   */
  private final Provider<AdInterstitial> adGoLearningProvider;

  private final Provider<AdInterstitial> adCatchMoreTrialsProvider;

  private final Provider<AdInterstitial> adLetsLearnEnglishProvider;

  private final Provider<AdInterstitial> adShowMoreExamplesProvider;

  /**
   * The same rule holds for the five AdNative providers: adEndOfStoryProvider through
   * adEndOfQuizProvider must keep this order in the constructor, in create() and in get().
   */
  private final Provider<AdNative> adEndOfStoryProvider;

  private final Provider<AdNative> adEndOfUpdatesProvider;

  private final Provider<AdNative> adEndOfWordBookProvider;

  private final Provider<AdNative> adEndOfSelectionsProvider;

  private final Provider<AdNative> adEndOfQuizProvider;

  /**
   * This is the only AdRewarded provider, and its type is distinct, so a mix-up here fails to
   * compile instead of miswiring silently.
   */
  private final Provider<AdRewarded> adGetMoreTrialsProvider;

  private final Provider<VoaplayerAnalytics> analyticsProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<LookUp> lookUpProvider;

  private final Provider<SoundEffect> soundEffectProvider;

  private final Provider<LessonOrganizer> lessonOrganizerProvider;

  private final Provider<ObjectContainer> objectContainerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the providers without calling any of them. Building the factory therefore triggers no
   * dependency construction and cannot fail on a missing value.
   */
  public CommonModule_ProvideVoaplayerCommonFactory(Provider<ArticleDigestDao> articleDigestDaoProvider,
      Provider<BookmarkedSentenceDao> bookmarkedSentenceDaoProvider,
      Provider<AppStateDao> appStateDaoProvider, Provider<PackageAgent> packageAgentProvider,
      Provider<PaymentAgent> paymentAgentProvider,
      Provider<VoaplayerPreferences> preferencesProvider,
      Provider<AdInterstitial> adGoLearningProvider,
      Provider<AdInterstitial> adCatchMoreTrialsProvider,
      Provider<AdInterstitial> adLetsLearnEnglishProvider,
      Provider<AdInterstitial> adShowMoreExamplesProvider, Provider<AdNative> adEndOfStoryProvider,
      Provider<AdNative> adEndOfUpdatesProvider, Provider<AdNative> adEndOfWordBookProvider,
      Provider<AdNative> adEndOfSelectionsProvider, Provider<AdNative> adEndOfQuizProvider,
      Provider<AdRewarded> adGetMoreTrialsProvider, Provider<VoaplayerAnalytics> analyticsProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider, Provider<LookUp> lookUpProvider,
      Provider<SoundEffect> soundEffectProvider, Provider<LessonOrganizer> lessonOrganizerProvider,
      Provider<ObjectContainer> objectContainerProvider, Provider<Context> contextProvider) {
    // Each field is assigned from the parameter of the same name. With same-typed providers, a
    // mismatched name here would miswire silently instead of failing to compile.
    this.articleDigestDaoProvider = articleDigestDaoProvider;
    this.bookmarkedSentenceDaoProvider = bookmarkedSentenceDaoProvider;
    this.appStateDaoProvider = appStateDaoProvider;
    this.packageAgentProvider = packageAgentProvider;
    this.paymentAgentProvider = paymentAgentProvider;
    this.preferencesProvider = preferencesProvider;
    this.adGoLearningProvider = adGoLearningProvider;
    this.adCatchMoreTrialsProvider = adCatchMoreTrialsProvider;
    this.adLetsLearnEnglishProvider = adLetsLearnEnglishProvider;
    this.adShowMoreExamplesProvider = adShowMoreExamplesProvider;
    this.adEndOfStoryProvider = adEndOfStoryProvider;
    this.adEndOfUpdatesProvider = adEndOfUpdatesProvider;
    this.adEndOfWordBookProvider = adEndOfWordBookProvider;
    this.adEndOfSelectionsProvider = adEndOfSelectionsProvider;
    this.adEndOfQuizProvider = adEndOfQuizProvider;
    this.adGetMoreTrialsProvider = adGetMoreTrialsProvider;
    this.analyticsProvider = analyticsProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.lookUpProvider = lookUpProvider;
    this.soundEffectProvider = soundEffectProvider;
    this.lessonOrganizerProvider = lessonOrganizerProvider;
    this.objectContainerProvider = objectContainerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VoaplayerCommon get() {
    // Java evaluates these arguments left to right, so dependencies are requested in declaration
    // order, database access objects first and Context last. If any provider throws, the ones
    // after it are never asked and no VoaplayerCommon is built. Each call requests every
    // dependency anew.
    return provideVoaplayerCommon(articleDigestDaoProvider.get(), bookmarkedSentenceDaoProvider.get(), appStateDaoProvider.get(), packageAgentProvider.get(), paymentAgentProvider.get(), preferencesProvider.get(), adGoLearningProvider.get(), adCatchMoreTrialsProvider.get(), adLetsLearnEnglishProvider.get(), adShowMoreExamplesProvider.get(), adEndOfStoryProvider.get(), adEndOfUpdatesProvider.get(), adEndOfWordBookProvider.get(), adEndOfSelectionsProvider.get(), adEndOfQuizProvider.get(), adGetMoreTrialsProvider.get(), analyticsProvider.get(), audioManagerProvider.get(), clipboardManagerProvider.get(), lookUpProvider.get(), soundEffectProvider.get(), lessonOrganizerProvider.get(), objectContainerProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. Its parameter order must match the
   * constructor exactly, which makes the same-typed providers the risky part of any edit.
   */
  public static CommonModule_ProvideVoaplayerCommonFactory create(Provider<ArticleDigestDao> articleDigestDaoProvider,
      Provider<BookmarkedSentenceDao> bookmarkedSentenceDaoProvider,
      Provider<AppStateDao> appStateDaoProvider, Provider<PackageAgent> packageAgentProvider,
      Provider<PaymentAgent> paymentAgentProvider,
      Provider<VoaplayerPreferences> preferencesProvider,
      Provider<AdInterstitial> adGoLearningProvider,
      Provider<AdInterstitial> adCatchMoreTrialsProvider,
      Provider<AdInterstitial> adLetsLearnEnglishProvider,
      Provider<AdInterstitial> adShowMoreExamplesProvider, Provider<AdNative> adEndOfStoryProvider,
      Provider<AdNative> adEndOfUpdatesProvider, Provider<AdNative> adEndOfWordBookProvider,
      Provider<AdNative> adEndOfSelectionsProvider, Provider<AdNative> adEndOfQuizProvider,
      Provider<AdRewarded> adGetMoreTrialsProvider, Provider<VoaplayerAnalytics> analyticsProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider, Provider<LookUp> lookUpProvider,
      Provider<SoundEffect> soundEffectProvider, Provider<LessonOrganizer> lessonOrganizerProvider,
      Provider<ObjectContainer> objectContainerProvider, Provider<Context> contextProvider) {
    return new CommonModule_ProvideVoaplayerCommonFactory(articleDigestDaoProvider, bookmarkedSentenceDaoProvider, appStateDaoProvider, packageAgentProvider, paymentAgentProvider, preferencesProvider, adGoLearningProvider, adCatchMoreTrialsProvider, adLetsLearnEnglishProvider, adShowMoreExamplesProvider, adEndOfStoryProvider, adEndOfUpdatesProvider, adEndOfWordBookProvider, adEndOfSelectionsProvider, adEndOfQuizProvider, adGetMoreTrialsProvider, analyticsProvider, audioManagerProvider, clipboardManagerProvider, lookUpProvider, soundEffectProvider, lessonOrganizerProvider, objectContainerProvider, contextProvider);
  }

  /**
   * Lets callers that already hold all twenty-four values build a VoaplayerCommon directly,
   * without any providers.
   */
  public static VoaplayerCommon provideVoaplayerCommon(ArticleDigestDao articleDigestDao,
      BookmarkedSentenceDao bookmarkedSentenceDao, AppStateDao appStateDao,
      PackageAgent packageAgent, PaymentAgent paymentAgent, VoaplayerPreferences preferences,
      AdInterstitial adGoLearning, AdInterstitial adCatchMoreTrials,
      AdInterstitial adLetsLearnEnglish, AdInterstitial adShowMoreExamples, AdNative adEndOfStory,
      AdNative adEndOfUpdates, AdNative adEndOfWordBook, AdNative adEndOfSelections,
      AdNative adEndOfQuiz, AdRewarded adGetMoreTrials, VoaplayerAnalytics analytics,
      AudioManager audioManager, ClipboardManager clipboardManager, LookUp lookUp,
      SoundEffect soundEffect, LessonOrganizer lessonOrganizer, ObjectContainer objectContainer,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // VoaplayerCommon is either fully returned or not at all. A null among the arguments is not
    // checked here and goes straight to the module.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideVoaplayerCommon(articleDigestDao, bookmarkedSentenceDao, appStateDao, packageAgent, paymentAgent, preferences, adGoLearning, adCatchMoreTrials, adLetsLearnEnglish, adShowMoreExamples, adEndOfStory, adEndOfUpdates, adEndOfWordBook, adEndOfSelections, adEndOfQuiz, adGetMoreTrials, analytics, audioManager, clipboardManager, lookUp, soundEffect, lessonOrganizer, objectContainer, context));
  }
}
