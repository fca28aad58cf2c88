/*
 * Fills the dependency fields of an existing MainActivity. Fifteen providers are captured at
 * construction, and injectMembers asks each for a value and passes it to a matching static setter
 * that assigns the field. The providers cover an image loader, two DAOs, a payment agent,
 * preferences, four interstitial ads, five native ads and one rewarded ad. Providers of the same
 * ad type are told apart only by their position in the argument list and by the @Named qualifier
 * on their setter, so a swapped argument would wire the wrong ad without any error.
 */
package com.dalritor.voaplayer.ui.main;

import coil.ImageLoader;

import com.dalritor.voaplayer.ad.AdInterstitial;
import com.dalritor.voaplayer.ad.AdNative;
import com.dalritor.voaplayer.ad.AdRewarded;
import com.dalritor.voaplayer.database.dao.AppStateDao;
import com.dalritor.voaplayer.database.dao.ArticleDigestDao;
import com.dalritor.voaplayer.payment.PaymentAgent;
import com.dalritor.voaplayer.preference.VoaplayerPreferences;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ArticleDigestDao> articleDigestDaoProvider;

  private final Provider<AppStateDao> appStateDaoProvider;

  private final Provider<PaymentAgent> paymentAgentProvider;

  private final Provider<VoaplayerPreferences> preferencesProvider;

  /**
   * Four AdInterstitial providers share one type. The qualifier names on the matching setters
   * distinguish them, but inside this class only the constructor's argument order ties each
   * provider to its field.
   */
  private final Provider<AdInterstitial> adGoLearningProvider;

  private final Provider<AdInterstitial> adCatchMoreTrialsProvider;

  private final Provider<AdInterstitial> adLetsLearnEnglishProvider;

  private final Provider<AdInterstitial> adShowMoreExamplesProvider;

  /**
   * The five AdNative providers follow the same pattern as the interstitial ones above.
   */
  private final Provider<AdNative> adEndOfStoryProvider;

  private final Provider<AdNative> adEndOfUpdatesProvider;

  private final Provider<AdNative> adEndOfWordBookProvider;

  private final Provider<AdNative> adEndOfSelectionsProvider;

  private final Provider<AdNative> adEndOfQuizProvider;

  private final Provider<AdRewarded> adGetMoreTrialsProvider;

  public MainActivity_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<ArticleDigestDao> articleDigestDaoProvider,
      Provider<AppStateDao> appStateDaoProvider, Provider<PaymentAgent> paymentAgentProvider,
      Provider<VoaplayerPreferences> preferencesProvider,
      Provider<AdInterstitial> adGoLearningProvider,
      Provider<AdInterstitial> adCatchMoreTrialsProvider,
      Provider<AdInterstitial> adLetsLearnEnglishProvider,
      Provider<AdInterstitial> adShowMoreExamplesProvider, Provider<AdNative> adEndOfStoryProvider,
      Provider<AdNative> adEndOfUpdatesProvider, Provider<AdNative> adEndOfWordBookProvider,
      Provider<AdNative> adEndOfSelectionsProvider, Provider<AdNative> adEndOfQuizProvider,
      Provider<AdRewarded> adGetMoreTrialsProvider) {
    // The providers are only stored here; none is queried until injectMembers runs.
    this.imageLoaderProvider = imageLoaderProvider;
    this.articleDigestDaoProvider = articleDigestDaoProvider;
    this.appStateDaoProvider = appStateDaoProvider;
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
  }

  public static MembersInjector<MainActivity> create(Provider<ImageLoader> imageLoaderProvider,
      Provider<ArticleDigestDao> articleDigestDaoProvider,
      Provider<AppStateDao> appStateDaoProvider, Provider<PaymentAgent> paymentAgentProvider,
      Provider<VoaplayerPreferences> preferencesProvider,
      Provider<AdInterstitial> adGoLearningProvider,
      Provider<AdInterstitial> adCatchMoreTrialsProvider,
      Provider<AdInterstitial> adLetsLearnEnglishProvider,
      Provider<AdInterstitial> adShowMoreExamplesProvider, Provider<AdNative> adEndOfStoryProvider,
      Provider<AdNative> adEndOfUpdatesProvider, Provider<AdNative> adEndOfWordBookProvider,
      Provider<AdNative> adEndOfSelectionsProvider, Provider<AdNative> adEndOfQuizProvider,
      Provider<AdRewarded> adGetMoreTrialsProvider) {
    // Arguments must follow the constructor's order exactly. With four AdInterstitial and five
    // AdNative parameters side by side, the compiler cannot detect two same-typed providers that
    // have been swapped.
    return new MainActivity_MembersInjector(imageLoaderProvider, articleDigestDaoProvider, appStateDaoProvider, paymentAgentProvider, preferencesProvider, adGoLearningProvider, adCatchMoreTrialsProvider, adLetsLearnEnglishProvider, adShowMoreExamplesProvider, adEndOfStoryProvider, adEndOfUpdatesProvider, adEndOfWordBookProvider, adEndOfSelectionsProvider, adEndOfQuizProvider, adGetMoreTrialsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each provider is asked once per call, in this fixed order. If any get() throws, fields
    // assigned by earlier lines keep their new values and later fields keep their previous ones,
    // leaving the activity partly injected.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectArticleDigestDao(instance, articleDigestDaoProvider.get());
    injectAppStateDao(instance, appStateDaoProvider.get());
    injectPaymentAgent(instance, paymentAgentProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // Calling injectMembers again on the same activity fetches fresh values and overwrites every
    // field; any sharing of instances between calls comes from the providers themselves.
    injectAdGoLearning(instance, adGoLearningProvider.get());
    injectAdCatchMoreTrials(instance, adCatchMoreTrialsProvider.get());
    injectAdLetsLearnEnglish(instance, adLetsLearnEnglishProvider.get());
    injectAdShowMoreExamples(instance, adShowMoreExamplesProvider.get());
    injectAdEndOfStory(instance, adEndOfStoryProvider.get());
    injectAdEndOfUpdates(instance, adEndOfUpdatesProvider.get());
    injectAdEndOfWordBook(instance, adEndOfWordBookProvider.get());
    injectAdEndOfSelections(instance, adEndOfSelectionsProvider.get());
    injectAdEndOfQuiz(instance, adEndOfQuizProvider.get());
    injectAdGetMoreTrials(instance, adGetMoreTrialsProvider.get());
  }

  public static void injectImageLoader(MainActivity instance, ImageLoader imageLoader) {
    // Each setter assigns the field directly, so MainActivity's fields must stay visible to this
    // package; making one private would stop this class from compiling.
    instance.imageLoader = imageLoader;
  }

  public static void injectArticleDigestDao(MainActivity instance,
      ArticleDigestDao articleDigestDao) {
    instance.articleDigestDao = articleDigestDao;
  }

  public static void injectAppStateDao(MainActivity instance, AppStateDao appStateDao) {
    instance.appStateDao = appStateDao;
  }

  public static void injectPaymentAgent(MainActivity instance, PaymentAgent paymentAgent) {
    instance.paymentAgent = paymentAgent;
  }

  public static void injectPreferences(MainActivity instance,
      VoaplayerPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The qualifier names which AdInterstitial binding this setter expects. The three interstitial
   * setters below differ only in this name and the field they write.
   */
  @Named("adGoLearning")
  public static void injectAdGoLearning(MainActivity instance, AdInterstitial adGoLearning) {
    instance.adGoLearning = adGoLearning;
  }

  @Named("adCatchMoreTrials")
  public static void injectAdCatchMoreTrials(MainActivity instance,
      AdInterstitial adCatchMoreTrials) {
    instance.adCatchMoreTrials = adCatchMoreTrials;
  }

  @Named("adLetsLearnEnglish")
  public static void injectAdLetsLearnEnglish(MainActivity instance,
      AdInterstitial adLetsLearnEnglish) {
    instance.adLetsLearnEnglish = adLetsLearnEnglish;
  }

  @Named("adShowMoreExamples")
  public static void injectAdShowMoreExamples(MainActivity instance,
      AdInterstitial adShowMoreExamples) {
    instance.adShowMoreExamples = adShowMoreExamples;
  }

  /**
   * The native-ad setters use the same qualified pattern, with one distinct name per field.
   */
  @Named("adEndOfStory")
  public static void injectAdEndOfStory(MainActivity instance, AdNative adEndOfStory) {
    instance.adEndOfStory = adEndOfStory;
  }

  @Named("adEndOfUpdates")
  public static void injectAdEndOfUpdates(MainActivity instance, AdNative adEndOfUpdates) {
    instance.adEndOfUpdates = adEndOfUpdates;
  }

  @Named("adEndOfWordBook")
  public static void injectAdEndOfWordBook(MainActivity instance, AdNative adEndOfWordBook) {
    instance.adEndOfWordBook = adEndOfWordBook;
  }

  @Named("adEndOfSelections")
  public static void injectAdEndOfSelections(MainActivity instance, AdNative adEndOfSelections) {
    instance.adEndOfSelections = adEndOfSelections;
  }

  @Named("adEndOfQuiz")
  public static void injectAdEndOfQuiz(MainActivity instance, AdNative adEndOfQuiz) {
    instance.adEndOfQuiz = adEndOfQuiz;
  }

  /**
   * Like the first five setters, this one has no qualifier. It and all the other static setters
   * can also be called directly to place a substitute object in a field without going through a
   * provider.
   */
  public static void injectAdGetMoreTrials(MainActivity instance,
      AdRewarded adGetMoreTrials) {
    instance.adGetMoreTrials = adGetMoreTrials;
  }
}
