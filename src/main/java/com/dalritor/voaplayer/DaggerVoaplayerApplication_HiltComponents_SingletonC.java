/*
 * Builds the app's object graph with Dagger Hilt and hands out its shared objects. A root
 * component is created through Builder from an ApplicationContextModule and creates each shared
 * service lazily in a volatile field. Double-checked locking guards each field, so a service is
 * built once on first request, and its dependencies are built first through their own accessors.
 * Nested component classes for retained activity state, activities, fragments, views, services and
 * view models keep a reference back to the root, so they all see the same instances. ViewModels
 * are built on each request by a SwitchingProvider that picks a factory method by integer id, and
 * every one of them gets the shared VoaplayerCommon, which bundles 24 of the root's objects.
 */
package com.dalritor.voaplayer;

import android.app.Activity;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioManager;
import android.speech.SpeechRecognizer;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import coil.ImageLoader;

import com.dalritor.voaplayer.ad.AdInterstitial;
import com.dalritor.voaplayer.ad.AdNative;
import com.dalritor.voaplayer.ad.AdRewarded;
import com.dalritor.voaplayer.analytics.VoaplayerAnalytics;
import com.dalritor.voaplayer.common.VoaplayerCommon;
import com.dalritor.voaplayer.container.ObjectContainer;
import com.dalritor.voaplayer.database.VoaplayerDatabase;
import com.dalritor.voaplayer.database.dao.AppStateDao;
import com.dalritor.voaplayer.database.dao.ArticleDigestDao;
import com.dalritor.voaplayer.database.dao.BookmarkedSentenceDao;
import com.dalritor.voaplayer.di.AdModule;
import com.dalritor.voaplayer.di.AdModule_ProvideAdCatchMoreTrialsFactory;
import com.dalritor.voaplayer.di.AdModule_ProvideAdEndOfQuizFactory;
import com.dalritor.voaplayer.di.AdModule_ProvideAdEndOfSelectionsFactory;
import com.dalritor.voaplayer.di.AdModule_ProvideAdEndOfStoryFactory;
import com.dalritor.voaplayer.di.AdModule_ProvideAdEndOfUpdatesFactory;
import com.dalritor.voaplayer.di.AdModule_ProvideAdEndOfWordBookFactory;
import com.dalritor.voaplayer.di.AdModule_ProvideAdGetMoreTrialsFactory;
import com.dalritor.voaplayer.di.AdModule_ProvideAdGoLearningFactory;
import com.dalritor.voaplayer.di.AdModule_ProvideAdLetsLearnEnglishFactory;
import com.dalritor.voaplayer.di.AdModule_ProvideAdShowMoreExamplesFactory;
import com.dalritor.voaplayer.di.AnalyticsModule;
import com.dalritor.voaplayer.di.AnalyticsModule_ProvideVoaplayerAnalyticsFactory;
import com.dalritor.voaplayer.di.AudioModule;
import com.dalritor.voaplayer.di.AudioModule_ProvideAudioManagerFactory;
import com.dalritor.voaplayer.di.ClipboardModule;
import com.dalritor.voaplayer.di.ClipboardModule_ProvideClipboardManagerFactory;
import com.dalritor.voaplayer.di.CommonModule;
import com.dalritor.voaplayer.di.CommonModule_ProvideVoaplayerCommonFactory;
import com.dalritor.voaplayer.di.ContainerModule;
import com.dalritor.voaplayer.di.ContainerModule_ProvideObjectContainerFactory;
import com.dalritor.voaplayer.di.ContextModule;
import com.dalritor.voaplayer.di.ContextModule_ProvideApplicationContextFactory;
import com.dalritor.voaplayer.di.DatabaseModule;
import com.dalritor.voaplayer.di.DatabaseModule_ProvideAppStateDaoFactory;
import com.dalritor.voaplayer.di.DatabaseModule_ProvideArticleDigestDaoFactory;
import com.dalritor.voaplayer.di.DatabaseModule_ProvideBookmarkedSentenceDaoFactory;
import com.dalritor.voaplayer.di.DatabaseModule_ProvideVoaplayerDatabaseFactory;
import com.dalritor.voaplayer.di.ImageLoaderModule;
import com.dalritor.voaplayer.di.ImageLoaderModule_ProvideImageLoaderFactory;
import com.dalritor.voaplayer.di.LearningModule;
import com.dalritor.voaplayer.di.LearningModule_ProvideArchiverFactory;
import com.dalritor.voaplayer.di.LearningModule_ProvidePackageAgentFactory;
import com.dalritor.voaplayer.di.LessonModule;
import com.dalritor.voaplayer.di.LessonModule_ProvideLessonOrganizerFactory;
import com.dalritor.voaplayer.di.NetworkModule;
import com.dalritor.voaplayer.di.NetworkModule_ProvideArticleServiceFactory;
import com.dalritor.voaplayer.di.NetworkModule_ProvideHeaderInterceptorFactory;
import com.dalritor.voaplayer.di.NetworkModule_ProvideHttpClientFactory;
import com.dalritor.voaplayer.di.NetworkModule_ProvideMostPopularServiceFactory;
import com.dalritor.voaplayer.di.NetworkModule_ProvidePackageServiceFactory;
import com.dalritor.voaplayer.di.NetworkModule_ProvideRetrofitFactory;
import com.dalritor.voaplayer.di.PaymentModule;
import com.dalritor.voaplayer.di.PaymentModule_ProvidePaymentAgentFactory;
import com.dalritor.voaplayer.di.PreferenceModule;
import com.dalritor.voaplayer.di.PreferenceModule_ProvideVoaplayerPreferencesFactory;
import com.dalritor.voaplayer.di.RepositoryModule;
import com.dalritor.voaplayer.di.RepositoryModule_ProvideArticleDigestRepositoryFactory;
import com.dalritor.voaplayer.di.RepositoryModule_ProvideMostPopularRepositoryFactory;
import com.dalritor.voaplayer.di.SoundModule;
import com.dalritor.voaplayer.di.SoundModule_ProvideSoundEffectFactory;
import com.dalritor.voaplayer.di.SpeechModule;
import com.dalritor.voaplayer.di.SpeechModule_ProvideSpeechRecognizerFactory;
import com.dalritor.voaplayer.di.WordModule;
import com.dalritor.voaplayer.di.WordModule_ProvideLookUpFactory;
import com.dalritor.voaplayer.lessons.LessonOrganizer;
import com.dalritor.voaplayer.network.ArticleService;
import com.dalritor.voaplayer.network.MostPopularService;
import com.dalritor.voaplayer.network.PackageService;
import com.dalritor.voaplayer.packager.PackageAgent;
import com.dalritor.voaplayer.payment.PaymentAgent;
import com.dalritor.voaplayer.preference.VoaplayerPreferences;
import com.dalritor.voaplayer.repository.ArticleDigestRepository;
import com.dalritor.voaplayer.repository.MostPopularRepository;
import com.dalritor.voaplayer.sound.SoundEffect;
import com.dalritor.voaplayer.speech.SpeechDictation;
import com.dalritor.voaplayer.ui.base.SentenceAudioPlayerViewModel_MembersInjector;
import com.dalritor.voaplayer.ui.main.MainActivity;
import com.dalritor.voaplayer.ui.main.MainActivity_MembersInjector;
import com.dalritor.voaplayer.ui.screen.bookmarked.BookmarkedViewModel;
import com.dalritor.voaplayer.ui.screen.bookmarked.BookmarkedViewModel_Factory;
import com.dalritor.voaplayer.ui.screen.bookmarked.BookmarkedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.bookmarked.BookmarkedViewModel_MembersInjector;
import com.dalritor.voaplayer.ui.screen.dictation.DictationViewModel;
import com.dalritor.voaplayer.ui.screen.dictation.DictationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.download.DownloadViewModel;
import com.dalritor.voaplayer.ui.screen.download.DownloadViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.downloaded.DownloadedViewModel;
import com.dalritor.voaplayer.ui.screen.downloaded.DownloadedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.lesson.LessonViewModel;
import com.dalritor.voaplayer.ui.screen.lesson.LessonViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.lessonquiz.LessonQuizViewModel;
import com.dalritor.voaplayer.ui.screen.lessonquiz.LessonQuizViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.letslearn.LetsLearnViewModel;
import com.dalritor.voaplayer.ui.screen.letslearn.LetsLearnViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.listening.ListeningViewModel;
import com.dalritor.voaplayer.ui.screen.listening.ListeningViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.listenrepeat.ListenRepeatViewModel;
import com.dalritor.voaplayer.ui.screen.listenrepeat.ListenRepeatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.mostpopular.MostPopularViewModel;
import com.dalritor.voaplayer.ui.screen.mostpopular.MostPopularViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.reading.ReadingViewModel;
import com.dalritor.voaplayer.ui.screen.reading.ReadingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.settings.SettingsViewModel;
import com.dalritor.voaplayer.ui.screen.settings.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.speaking.SpeakingViewModel;
import com.dalritor.voaplayer.ui.screen.speaking.SpeakingViewModel_Factory;
import com.dalritor.voaplayer.ui.screen.speaking.SpeakingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.speaking.SpeakingViewModel_MembersInjector;
import com.dalritor.voaplayer.ui.screen.starred.StarredViewModel;
import com.dalritor.voaplayer.ui.screen.starred.StarredViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.translation.TranslationViewModel;
import com.dalritor.voaplayer.ui.screen.translation.TranslationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.vocabulary.VocabularyViewModel;
import com.dalritor.voaplayer.ui.screen.vocabulary.VocabularyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.whatsnew.WhatsNewViewModel;
import com.dalritor.voaplayer.ui.screen.whatsnew.WhatsNewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.wordbook.WordBookViewModel;
import com.dalritor.voaplayer.ui.screen.wordbook.WordBookViewModel_Factory;
import com.dalritor.voaplayer.ui.screen.wordbook.WordBookViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.ui.screen.worddefinition.WordDefinitionViewModel;
import com.dalritor.voaplayer.ui.screen.worddefinition.WordDefinitionViewModel_Factory;
import com.dalritor.voaplayer.ui.screen.worddefinition.WordDefinitionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalritor.voaplayer.words.LookUp;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.rauschig.jarchivelib.Archiver;

import retrofit2.Retrofit;

/**
 * Root component of the graph: its fields cache shared services for the life of this instance, and
 * every nested builder and component stores a reference to it so they all resolve identical
 * instances. The unchecked and rawtypes suppressions cover the raw Provider casts in
 * getHiltViewModelMap and the unchecked casts to T in SwitchingProvider.get.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerVoaplayerApplication_HiltComponents_SingletonC extends VoaplayerApplication_HiltComponents.SingletonC {
  // The only module kept as an instance. Every Context and Application handed to a provider is
  // read from it through the ApplicationContextModule factory methods, so it must be non-null,
  // which Builder.build checks before this constructor runs.
  private final ApplicationContextModule applicationContextModule;

  // Self reference passed into child builders. The nested classes are static, so they need it to
  // call private accessors such as voaplayerCommon() or imageLoader() on this exact root.
  private final DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC = this;

  // Holds a MemoizedSentinel until imageLoader() first completes, then the ImageLoader itself. The
  // type is Object so one slot can hold either value. It is volatile so a thread that reads the
  // real value also sees it fully constructed.
  private volatile Object imageLoader = new MemoizedSentinel();

  // Single database object; articleDigestDao(), appStateDao() and bookmarkedSentenceDao() all call
  // voaplayerDatabase(), so the three DAOs are taken from this one instance.
  private volatile Object voaplayerDatabase = new MemoizedSentinel();

  private volatile Object articleDigestDao = new MemoizedSentinel();

  private volatile Object appStateDao = new MemoizedSentinel();

  private volatile Object paymentAgent = new MemoizedSentinel();

  private volatile Object voaplayerPreferences = new MemoizedSentinel();

  // The four AdInterstitial slots have the same type and differ only in the AdModule method that
  // fills them: no suffix is go-learning, 2 is catch-more-trials, 3 is lets-learn-English, 4 is
  // show-more-examples. The suffix is just a counter, so match slots by provide method when wiring
  // a new consumer.
  private volatile Object namedAdInterstitial = new MemoizedSentinel();

  private volatile Object namedAdInterstitial2 = new MemoizedSentinel();

  private volatile Object namedAdInterstitial3 = new MemoizedSentinel();

  private volatile Object namedAdInterstitial4 = new MemoizedSentinel();

  // Same scheme for the five AdNative slots: no suffix is end-of-story, 2 end-of-updates, 3
  // end-of-word-book, 4 end-of-selections, 5 end-of-quiz.
  private volatile Object namedAdNative = new MemoizedSentinel();

  private volatile Object namedAdNative2 = new MemoizedSentinel();

  private volatile Object namedAdNative3 = new MemoizedSentinel();

  private volatile Object namedAdNative4 = new MemoizedSentinel();

  private volatile Object namedAdNative5 = new MemoizedSentinel();

  // The one AdRewarded, filled by provideAdGetMoreTrials.
  private volatile Object adRewarded = new MemoizedSentinel();

  private volatile Object bookmarkedSentenceDao = new MemoizedSentinel();

  // Header interceptor read only by retrofit(). The okHttpClient field below is a separate object,
  // built without this interceptor and read only by packageAgent().
  private volatile Object interceptor = new MemoizedSentinel();

  // One Retrofit instance shared by packageService(), mostPopularService() and articleService().
  private volatile Object retrofit = new MemoizedSentinel();

  private volatile Object packageService = new MemoizedSentinel();

  private volatile Object okHttpClient = new MemoizedSentinel();

  private volatile Object archiver = new MemoizedSentinel();

  private volatile Object packageAgent = new MemoizedSentinel();

  private volatile Object voaplayerAnalytics = new MemoizedSentinel();

  private volatile Object audioManager = new MemoizedSentinel();

  private volatile Object clipboardManager = new MemoizedSentinel();

  private volatile Object lookUp = new MemoizedSentinel();

  private volatile Object soundEffect = new MemoizedSentinel();

  private volatile Object lessonOrganizer = new MemoizedSentinel();

  private volatile Object objectContainer = new MemoizedSentinel();

  // Context produced by passing the module's Context through ContextModule. It is cached apart
  // from the raw Context that other accessors read straight from applicationContextModule, and
  // voaplayerCommon() is its only consumer.
  private volatile Object context = new MemoizedSentinel();

  // The aggregate handed to every view model; building it pulls in most of the other singletons.
  private volatile Object voaplayerCommon = new MemoizedSentinel();

  // SpeechRecognizer shared by each SpeechDictation that any ViewModelCImpl creates.
  private volatile Object speechRecognizer = new MemoizedSentinel();

  private volatile Object mostPopularService = new MemoizedSentinel();

  private volatile Object mostPopularRepository = new MemoizedSentinel();

  private volatile Object articleService = new MemoizedSentinel();

  private volatile Object articleDigestRepository = new MemoizedSentinel();

  // Private, so instances come only from Builder.build(), which has already rejected a missing
  // module.
  private DaggerVoaplayerApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  // Entry point for creating a root; set applicationContextModule(...) on the result before
  // calling build().
  public static Builder builder() {
    return new Builder();
  }

  // Double-checked lazy singletons: each field's own sentinel serves as its lock until it is replaced.
  private ImageLoader imageLoader() {
    // One volatile read on the fast path. Once the loader is built, this is the cached ImageLoader
    // and no lock is taken at all.
    Object local = imageLoader;
    // A sentinel here means nothing has been stored yet, so the slow path under the lock is
    // needed.
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        // Read again under the lock because another thread may have built and stored the loader
        // while this one waited for the monitor. Without this second check the loader could be
        // built twice.
        local = imageLoader;
        if (local instanceof MemoizedSentinel) {
          // The ImageLoader is built from the Context supplied by applicationContextModule. If the
          // provider throws, the field keeps its sentinel and a later call simply tries again.
          local = ImageLoaderModule_ProvideImageLoaderFactory.provideImageLoader(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          // reentrantCheck returns local when the field still holds the sentinel or the same
          // object. It throws IllegalStateException if a recursive call made during construction
          // has already stored a different instance.
          imageLoader = DoubleCheck.reentrantCheck(imageLoader, local);
        }
      }
    }
    // The cast holds because only this provider's result is ever written to the field.
    return (ImageLoader) local;
  }

  // Gives the database provider the Application rather than a plain Context. The first request for
  // any of the three DAOs runs this and builds the database.
  private VoaplayerDatabase voaplayerDatabase() {
    Object local = voaplayerDatabase;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = voaplayerDatabase;
        if (local instanceof MemoizedSentinel) {
          local = DatabaseModule_ProvideVoaplayerDatabaseFactory.provideVoaplayerDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          voaplayerDatabase = DoubleCheck.reentrantCheck(voaplayerDatabase, local);
        }
      }
    }
    return (VoaplayerDatabase) local;
  }

  // Takes the DAO from the shared database. The nested voaplayerDatabase() call takes that field's
  // own lock inside this one, so locks nest from dependent to dependency.
  private ArticleDigestDao articleDigestDao() {
    Object local = articleDigestDao;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = articleDigestDao;
        if (local instanceof MemoizedSentinel) {
          local = DatabaseModule_ProvideArticleDigestDaoFactory.provideArticleDigestDao(voaplayerDatabase());
          articleDigestDao = DoubleCheck.reentrantCheck(articleDigestDao, local);
        }
      }
    }
    return (ArticleDigestDao) local;
  }

  // Read by paymentAgent(), both repositories, voaplayerCommon() and MainActivity injection, and
  // all of them receive this same instance.
  private AppStateDao appStateDao() {
    Object local = appStateDao;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appStateDao;
        if (local instanceof MemoizedSentinel) {
          local = DatabaseModule_ProvideAppStateDaoFactory.provideAppStateDao(voaplayerDatabase());
          appStateDao = DoubleCheck.reentrantCheck(appStateDao, local);
        }
      }
    }
    return (AppStateDao) local;
  }

  // Needs both the module Context and appStateDao(). Arguments are evaluated left to right, so the
  // first call builds the database and the app state DAO before the payment agent itself.
  private PaymentAgent paymentAgent() {
    Object local = paymentAgent;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = paymentAgent;
        if (local instanceof MemoizedSentinel) {
          local = PaymentModule_ProvidePaymentAgentFactory.providePaymentAgent(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), appStateDao());
          paymentAgent = DoubleCheck.reentrantCheck(paymentAgent, local);
        }
      }
    }
    return (PaymentAgent) local;
  }

  // Like the database, preferences receive the Application from applicationContextModule rather
  // than a Context.
  private VoaplayerPreferences voaplayerPreferences() {
    Object local = voaplayerPreferences;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = voaplayerPreferences;
        if (local instanceof MemoizedSentinel) {
          local = PreferenceModule_ProvideVoaplayerPreferencesFactory.provideVoaplayerPreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          voaplayerPreferences = DoubleCheck.reentrantCheck(voaplayerPreferences, local);
        }
      }
    }
    return (VoaplayerPreferences) local;
  }

  // The provider takes no arguments, so this object depends on nothing else in the graph.
  // MainActivity receives it as AdGoLearning and voaplayerCommon() as its seventh argument.
  private AdInterstitial namedAdInterstitial() {
    Object local = namedAdInterstitial;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = namedAdInterstitial;
        if (local instanceof MemoizedSentinel) {
          local = AdModule_ProvideAdGoLearningFactory.provideAdGoLearning();
          namedAdInterstitial = DoubleCheck.reentrantCheck(namedAdInterstitial, local);
        }
      }
    }
    return (AdInterstitial) local;
  }

  // Second interstitial, from provideAdCatchMoreTrials. It is injected into MainActivity as
  // AdCatchMoreTrials and passed to voaplayerCommon() as the eighth argument.
  private AdInterstitial namedAdInterstitial2() {
    Object local = namedAdInterstitial2;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = namedAdInterstitial2;
        if (local instanceof MemoizedSentinel) {
          local = AdModule_ProvideAdCatchMoreTrialsFactory.provideAdCatchMoreTrials();
          namedAdInterstitial2 = DoubleCheck.reentrantCheck(namedAdInterstitial2, local);
        }
      }
    }
    return (AdInterstitial) local;
  }

  // Third interstitial, from provideAdLetsLearnEnglish; MainActivity's AdLetsLearnEnglish and the
  // ninth argument of voaplayerCommon().
  private AdInterstitial namedAdInterstitial3() {
    Object local = namedAdInterstitial3;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = namedAdInterstitial3;
        if (local instanceof MemoizedSentinel) {
          local = AdModule_ProvideAdLetsLearnEnglishFactory.provideAdLetsLearnEnglish();
          namedAdInterstitial3 = DoubleCheck.reentrantCheck(namedAdInterstitial3, local);
        }
      }
    }
    return (AdInterstitial) local;
  }

  // Fourth interstitial, from provideAdShowMoreExamples; MainActivity's AdShowMoreExamples and the
  // tenth argument of voaplayerCommon().
  private AdInterstitial namedAdInterstitial4() {
    Object local = namedAdInterstitial4;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = namedAdInterstitial4;
        if (local instanceof MemoizedSentinel) {
          local = AdModule_ProvideAdShowMoreExamplesFactory.provideAdShowMoreExamples();
          namedAdInterstitial4 = DoubleCheck.reentrantCheck(namedAdInterstitial4, local);
        }
      }
    }
    return (AdInterstitial) local;
  }

  // First native ad, from provideAdEndOfStory; MainActivity's AdEndOfStory and the eleventh
  // argument of voaplayerCommon().
  private AdNative namedAdNative() {
    Object local = namedAdNative;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = namedAdNative;
        if (local instanceof MemoizedSentinel) {
          local = AdModule_ProvideAdEndOfStoryFactory.provideAdEndOfStory();
          namedAdNative = DoubleCheck.reentrantCheck(namedAdNative, local);
        }
      }
    }
    return (AdNative) local;
  }

  // Second native ad, from provideAdEndOfUpdates; MainActivity's AdEndOfUpdates and the twelfth
  // argument.
  private AdNative namedAdNative2() {
    Object local = namedAdNative2;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = namedAdNative2;
        if (local instanceof MemoizedSentinel) {
          local = AdModule_ProvideAdEndOfUpdatesFactory.provideAdEndOfUpdates();
          namedAdNative2 = DoubleCheck.reentrantCheck(namedAdNative2, local);
        }
      }
    }
    return (AdNative) local;
  }

  // Third native ad, from provideAdEndOfWordBook; MainActivity's AdEndOfWordBook and the
  // thirteenth argument.
  private AdNative namedAdNative3() {
    Object local = namedAdNative3;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = namedAdNative3;
        if (local instanceof MemoizedSentinel) {
          local = AdModule_ProvideAdEndOfWordBookFactory.provideAdEndOfWordBook();
          namedAdNative3 = DoubleCheck.reentrantCheck(namedAdNative3, local);
        }
      }
    }
    return (AdNative) local;
  }

  // Fourth native ad, from provideAdEndOfSelections; MainActivity's AdEndOfSelections and the
  // fourteenth argument.
  private AdNative namedAdNative4() {
    Object local = namedAdNative4;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = namedAdNative4;
        if (local instanceof MemoizedSentinel) {
          local = AdModule_ProvideAdEndOfSelectionsFactory.provideAdEndOfSelections();
          namedAdNative4 = DoubleCheck.reentrantCheck(namedAdNative4, local);
        }
      }
    }
    return (AdNative) local;
  }

  // Fifth native ad, from provideAdEndOfQuiz; MainActivity's AdEndOfQuiz and the fifteenth
  // argument.
  private AdNative namedAdNative5() {
    Object local = namedAdNative5;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = namedAdNative5;
        if (local instanceof MemoizedSentinel) {
          local = AdModule_ProvideAdEndOfQuizFactory.provideAdEndOfQuiz();
          namedAdNative5 = DoubleCheck.reentrantCheck(namedAdNative5, local);
        }
      }
    }
    return (AdNative) local;
  }

  // Rewarded ad from provideAdGetMoreTrials; MainActivity's AdGetMoreTrials and the sixteenth
  // argument of voaplayerCommon().
  private AdRewarded adRewarded() {
    Object local = adRewarded;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = adRewarded;
        if (local instanceof MemoizedSentinel) {
          local = AdModule_ProvideAdGetMoreTrialsFactory.provideAdGetMoreTrials();
          adRewarded = DoubleCheck.reentrantCheck(adRewarded, local);
        }
      }
    }
    return (AdRewarded) local;
  }

  // Third DAO taken from the shared database; voaplayerCommon() is its only consumer.
  private BookmarkedSentenceDao bookmarkedSentenceDao() {
    Object local = bookmarkedSentenceDao;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = bookmarkedSentenceDao;
        if (local instanceof MemoizedSentinel) {
          local = DatabaseModule_ProvideBookmarkedSentenceDaoFactory.provideBookmarkedSentenceDao(voaplayerDatabase());
          bookmarkedSentenceDao = DoubleCheck.reentrantCheck(bookmarkedSentenceDao, local);
        }
      }
    }
    return (BookmarkedSentenceDao) local;
  }

  // Interceptor built with no inputs; retrofit() is its only consumer.
  private Interceptor interceptor() {
    Object local = interceptor;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = interceptor;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideHeaderInterceptorFactory.provideHeaderInterceptor();
          interceptor = DoubleCheck.reentrantCheck(interceptor, local);
        }
      }
    }
    return (Interceptor) local;
  }

  // Retrofit is built around interceptor() alone. Each of the three service accessors calls this,
  // so whichever service is requested first also builds both Retrofit and the interceptor.
  private Retrofit retrofit() {
    Object local = retrofit;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = retrofit;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideRetrofitFactory.provideRetrofit(interceptor());
          retrofit = DoubleCheck.reentrantCheck(retrofit, local);
        }
      }
    }
    return (Retrofit) local;
  }

  // Service interface created from the shared Retrofit; only packageAgent() uses it.
  private PackageService packageService() {
    Object local = packageService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = packageService;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvidePackageServiceFactory.providePackageService(retrofit());
          packageService = DoubleCheck.reentrantCheck(packageService, local);
        }
      }
    }
    return (PackageService) local;
  }

  // OkHttpClient built with no arguments, apart from the interceptor and Retrofit above;
  // packageAgent() is its only consumer.
  private OkHttpClient okHttpClient() {
    Object local = okHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideHttpClientFactory.provideHttpClient();
          okHttpClient = DoubleCheck.reentrantCheck(okHttpClient, local);
        }
      }
    }
    return (OkHttpClient) local;
  }

  // Archiver from the jarchivelib library, built with no inputs; only packageAgent() receives it.
  private Archiver archiver() {
    Object local = archiver;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = archiver;
        if (local instanceof MemoizedSentinel) {
          local = LearningModule_ProvideArchiverFactory.provideArchiver();
          archiver = DoubleCheck.reentrantCheck(archiver, local);
        }
      }
    }
    return (Archiver) local;
  }

  // Combines four inputs. Its first call builds packageService (and through it Retrofit and the
  // interceptor), then okHttpClient, then archiver, in argument order. Each is built under its own
  // lock while this field's lock is still held.
  private PackageAgent packageAgent() {
    Object local = packageAgent;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = packageAgent;
        if (local instanceof MemoizedSentinel) {
          local = LearningModule_ProvidePackageAgentFactory.providePackageAgent(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), packageService(), okHttpClient(), archiver());
          packageAgent = DoubleCheck.reentrantCheck(packageAgent, local);
        }
      }
    }
    return (PackageAgent) local;
  }

  // Analytics object built with no inputs; only voaplayerCommon() takes it.
  private VoaplayerAnalytics voaplayerAnalytics() {
    Object local = voaplayerAnalytics;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = voaplayerAnalytics;
        if (local instanceof MemoizedSentinel) {
          local = AnalyticsModule_ProvideVoaplayerAnalyticsFactory.provideVoaplayerAnalytics();
          voaplayerAnalytics = DoubleCheck.reentrantCheck(voaplayerAnalytics, local);
        }
      }
    }
    return (VoaplayerAnalytics) local;
  }

  // AudioManager obtained through the module Context; voaplayerCommon() is its only consumer.
  private AudioManager audioManager() {
    Object local = audioManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = audioManager;
        if (local instanceof MemoizedSentinel) {
          local = AudioModule_ProvideAudioManagerFactory.provideAudioManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          audioManager = DoubleCheck.reentrantCheck(audioManager, local);
        }
      }
    }
    return (AudioManager) local;
  }

  // ClipboardManager obtained through the module Context; voaplayerCommon() is its only consumer.
  private ClipboardManager clipboardManager() {
    Object local = clipboardManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = clipboardManager;
        if (local instanceof MemoizedSentinel) {
          local = ClipboardModule_ProvideClipboardManagerFactory.provideClipboardManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          clipboardManager = DoubleCheck.reentrantCheck(clipboardManager, local);
        }
      }
    }
    return (ClipboardManager) local;
  }

  // LookUp built from the module Context; only voaplayerCommon() takes it.
  private LookUp lookUp() {
    Object local = lookUp;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = lookUp;
        if (local instanceof MemoizedSentinel) {
          local = WordModule_ProvideLookUpFactory.provideLookUp(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          lookUp = DoubleCheck.reentrantCheck(lookUp, local);
        }
      }
    }
    return (LookUp) local;
  }

  // SoundEffect built from the module Context; only voaplayerCommon() takes it.
  private SoundEffect soundEffect() {
    Object local = soundEffect;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = soundEffect;
        if (local instanceof MemoizedSentinel) {
          local = SoundModule_ProvideSoundEffectFactory.provideSoundEffect(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          soundEffect = DoubleCheck.reentrantCheck(soundEffect, local);
        }
      }
    }
    return (SoundEffect) local;
  }

  // LessonOrganizer built from the module Context; only voaplayerCommon() takes it.
  private LessonOrganizer lessonOrganizer() {
    Object local = lessonOrganizer;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = lessonOrganizer;
        if (local instanceof MemoizedSentinel) {
          local = LessonModule_ProvideLessonOrganizerFactory.provideLessonOrganizer(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          lessonOrganizer = DoubleCheck.reentrantCheck(lessonOrganizer, local);
        }
      }
    }
    return (LessonOrganizer) local;
  }

  // ObjectContainer built with no inputs; one instance is shared through voaplayerCommon() by
  // every view model.
  private ObjectContainer objectContainer() {
    Object local = objectContainer;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = objectContainer;
        if (local instanceof MemoizedSentinel) {
          local = ContainerModule_ProvideObjectContainerFactory.provideObjectContainer();
          objectContainer = DoubleCheck.reentrantCheck(objectContainer, local);
        }
      }
    }
    return (ObjectContainer) local;
  }

  // Runs the module Context through ContextModule's provider and caches that result apart from the
  // raw module Context.
  private Context context() {
    Object local = context;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = context;
        if (local instanceof MemoizedSentinel) {
          local = ContextModule_ProvideApplicationContextFactory.provideApplicationContext(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          context = DoubleCheck.reentrantCheck(context, local);
        }
      }
    }
    return (Context) local;
  }

  // Aggregate of 24 cached objects. Every view model factory in ViewModelCImpl calls this, so the
  // first view model created builds, in argument order, whatever MainActivity injection or an
  // earlier accessor has not built yet.
  private VoaplayerCommon voaplayerCommon() {
    Object local = voaplayerCommon;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = voaplayerCommon;
        if (local instanceof MemoizedSentinel) {
          // Argument position is the only thing that ties each numbered ad slot to its role.
          // Swapping namedAdNative2() and namedAdNative3() here would still compile, because the
          // types match, but VoaplayerCommon would receive the end-of-word-book ad where it
          // expects end-of-updates.
          local = CommonModule_ProvideVoaplayerCommonFactory.provideVoaplayerCommon(articleDigestDao(), bookmarkedSentenceDao(), appStateDao(), packageAgent(), paymentAgent(), voaplayerPreferences(), namedAdInterstitial(), namedAdInterstitial2(), namedAdInterstitial3(), namedAdInterstitial4(), namedAdNative(), namedAdNative2(), namedAdNative3(), namedAdNative4(), namedAdNative5(), adRewarded(), voaplayerAnalytics(), audioManager(), clipboardManager(), lookUp(), soundEffect(), lessonOrganizer(), objectContainer(), context());
          voaplayerCommon = DoubleCheck.reentrantCheck(voaplayerCommon, local);
        }
      }
    }
    return (VoaplayerCommon) local;
  }

  // Single SpeechRecognizer for the app, made from the module Context;
  // ViewModelCImpl.speechDictation() wraps it.
  private SpeechRecognizer speechRecognizer() {
    Object local = speechRecognizer;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = speechRecognizer;
        if (local instanceof MemoizedSentinel) {
          local = SpeechModule_ProvideSpeechRecognizerFactory.provideSpeechRecognizer(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          speechRecognizer = DoubleCheck.reentrantCheck(speechRecognizer, local);
        }
      }
    }
    return (SpeechRecognizer) local;
  }

  // Shares retrofit() with the other two services; feeds mostPopularRepository() only.
  private MostPopularService mostPopularService() {
    Object local = mostPopularService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = mostPopularService;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideMostPopularServiceFactory.provideMostPopularService(retrofit());
          mostPopularService = DoubleCheck.reentrantCheck(mostPopularService, local);
        }
      }
    }
    return (MostPopularService) local;
  }

  // Combines the remote service with the article-digest and app-state DAOs; only
  // MostPopularViewModel receives it. A first call builds Retrofit, the interceptor and the
  // database if they do not exist yet.
  private MostPopularRepository mostPopularRepository() {
    Object local = mostPopularRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = mostPopularRepository;
        if (local instanceof MemoizedSentinel) {
          local = RepositoryModule_ProvideMostPopularRepositoryFactory.provideMostPopularRepository(mostPopularService(), articleDigestDao(), appStateDao());
          mostPopularRepository = DoubleCheck.reentrantCheck(mostPopularRepository, local);
        }
      }
    }
    return (MostPopularRepository) local;
  }

  // Service created from the shared Retrofit; feeds articleDigestRepository() only.
  private ArticleService articleService() {
    Object local = articleService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = articleService;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideArticleServiceFactory.provideArticleService(retrofit());
          articleService = DoubleCheck.reentrantCheck(articleService, local);
        }
      }
    }
    return (ArticleService) local;
  }

  // Same shape as mostPopularRepository() but over the article service; only WhatsNewViewModel
  // receives it.
  private ArticleDigestRepository articleDigestRepository() {
    Object local = articleDigestRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = articleDigestRepository;
        if (local instanceof MemoizedSentinel) {
          local = RepositoryModule_ProvideArticleDigestRepositoryFactory.provideArticleDigestRepository(articleService(), articleDigestDao(), appStateDao());
          articleDigestRepository = DoubleCheck.reentrantCheck(articleDigestRepository, local);
        }
      }
    }
    return (ArticleDigestRepository) local;
  }

  // The body is empty, so nothing is injected into VoaplayerApplication and the call has no
  // effect.
  @Override
  public void injectVoaplayerApplication(VoaplayerApplication voaplayerApplication) {
  }

  // Each call returns a fresh builder. Each ActivityRetainedCImpl it builds owns its own
  // lifecycle, while all of them share this root's singletons.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  // Returns a fresh builder; a Service must be set on it before build().
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  // Collects the one module this root needs. Any setter given null throws NullPointerException
  // from checkNotNull, and a setter given a module other than ApplicationContextModule does
  // nothing more.
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called, and build() refuses to go on while
     * it is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder adModule(AdModule adModule) {
      // Only null-checks the argument and drops it; the ad accessors call the AdModule factory
      // classes' static methods directly.
      Preconditions.checkNotNull(adModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * Stores the module after a null check; calling it twice keeps the later module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder audioModule(AudioModule audioModule) {
      Preconditions.checkNotNull(audioModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder clipboardModule(ClipboardModule clipboardModule) {
      Preconditions.checkNotNull(clipboardModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder commonModule(CommonModule commonModule) {
      Preconditions.checkNotNull(commonModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder containerModule(ContainerModule containerModule) {
      Preconditions.checkNotNull(containerModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder imageLoaderModule(ImageLoaderModule imageLoaderModule) {
      Preconditions.checkNotNull(imageLoaderModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder learningModule(LearningModule learningModule) {
      Preconditions.checkNotNull(learningModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder lessonModule(LessonModule lessonModule) {
      Preconditions.checkNotNull(lessonModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      // Passing a NetworkModule changes nothing: retrofit(), okHttpClient() and the services call
      // the NetworkModule factory classes' static methods directly.
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder paymentModule(PaymentModule paymentModule) {
      Preconditions.checkNotNull(paymentModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder preferenceModule(PreferenceModule preferenceModule) {
      Preconditions.checkNotNull(preferenceModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder soundModule(SoundModule soundModule) {
      Preconditions.checkNotNull(soundModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder speechModule(SpeechModule speechModule) {
      Preconditions.checkNotNull(speechModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder wordModule(WordModule wordModule) {
      Preconditions.checkNotNull(wordModule);
      return this;
    }

    public VoaplayerApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule if the setter was never
      // called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each build() creates a separate root with its own sentinel-filled fields. Two roots would
      // therefore build two databases, two Retrofit instances and two of every other cached
      // object.
      return new DaggerVoaplayerApplication_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  // Needs no inputs; it holds the root so the retained component it builds can reach the
  // singletons.
  private static final class ActivityRetainedCBuilder implements VoaplayerApplication_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public VoaplayerApplication_HiltComponents.ActivityRetainedC build() {
      // Creates a new retained component on every call; nothing in this builder caches it.
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  // Builder that needs a Service before build().
  private static final class ServiceCBuilder implements VoaplayerApplication_HiltComponents.ServiceC.Builder {
    private final DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null is rejected here with NullPointerException, so build() fails only when this setter
      // was never called.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public VoaplayerApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  // Component that outlives a single activity instance. It holds one ActivityRetainedLifecycle and
  // hands out activity and view model builders that point back to it.
  private static final class ActivityRetainedCImpl extends VoaplayerApplication_HiltComponents.ActivityRetainedC {
    private final DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC;

    /**
     * Self reference passed to activity builders so their components and view model builders reach
     * this retained scope.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Each retained component has its own sentinel here, so each one gets a distinct lifecycle
     * object.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl(DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Creates a new builder on each call. The activity it builds, and that activity's fragments
      // and views, all point back to this retained component.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because lifecycle() returns Object. The stored value comes only from
      // the lifecycle provider, so the cast holds.
      return (ActivityRetainedLifecycle) lifecycle();
    }

    /**
     * Same double-checked pattern as the root accessors, but scoped to this retained component
     * instead of the whole application.
     */
    private Object lifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            // The provider takes no arguments, so each retained component gets a fresh lifecycle
            // the first time one is asked for.
            local = ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      return (Object) local;
    }

    /**
     * Builder that needs an Activity before build().
     */
    private static final class ActivityCBuilder implements VoaplayerApplication_HiltComponents.ActivityC.Builder {
      private final DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private Activity activity;

      private ActivityCBuilder(DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ActivityCBuilder activity(Activity activity) {
        // Null is rejected at once with NullPointerException.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public VoaplayerApplication_HiltComponents.ActivityC build() {
        // Throws IllegalStateException if activity(...) was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
      }
    }

    /**
     * Activity-level component. It injects MainActivity from root singletons and hands out
     * builders for fragments, views and view models that carry this activity's chain of parents.
     */
    private static final class ActivityCImpl extends VoaplayerApplication_HiltComponents.ActivityC {
      private final DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Self reference given to fragment and view builders so their components know their parent
       * activity.
       */
      private final ActivityCImpl activityCImpl = this;

      private ActivityCImpl(DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;


      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds a new factory object on every call from the 19 view model keys and a fresh
        // ViewModelCBuilder. The builder is bound to this activity's retained component, not to
        // the activity, so view models made through it belong to the retained scope.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
      }

      @Override
      public Set<String> getViewModelKeys() {
        // Builds a new set of 19 keys on each call. The same 19 view models appear in
        // ViewModelCImpl.getHiltViewModelMap and in SwitchingProvider.get, so adding or removing
        // one means editing all three places together.
        return ImmutableSet.<String>of(BookmarkedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DictationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DownloadViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DownloadedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LessonQuizViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LessonViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LetsLearnViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ListenRepeatViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ListeningViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MostPopularViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReadingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SpeakingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StarredViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TranslationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VocabularyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WhatsNewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WordBookViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WordDefinitionViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      }

      @Override
      public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A fresh builder tied to this activity's retained component rather than to the activity
        // itself.
        return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // Fragments get the root, the retained component and this activity, so a fragment
        // component can reach all three parents.
        return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        // Views attached directly to the activity get the same three parents.
        return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
      }

      @Override
      public void injectMainActivity(MainActivity mainActivity) {
        // Delegates to the private helper that sets the fields; its return value is not needed
        // here.
        injectMainActivity2(mainActivity);
      }

      /**
       * Sets 15 fields on the activity, each from a root accessor. The first call builds any of
       * these not yet built: the image loader, the database with two DAOs, the payment agent,
       * preferences and all ten ad objects.
       */
      private MainActivity injectMainActivity2(MainActivity instance) {
        // Fields are set in the order below. After its first run each accessor returns its cached
        // instance, so an activity recreated later receives the same objects.
        MainActivity_MembersInjector.injectImageLoader(instance, singletonC.imageLoader());
        MainActivity_MembersInjector.injectArticleDigestDao(instance, singletonC.articleDigestDao());
        MainActivity_MembersInjector.injectAppStateDao(instance, singletonC.appStateDao());
        MainActivity_MembersInjector.injectPaymentAgent(instance, singletonC.paymentAgent());
        MainActivity_MembersInjector.injectPreferences(instance, singletonC.voaplayerPreferences());
        // This method and voaplayerCommon() read the same accessors, so MainActivity and
        // VoaplayerCommon hold the very same ad object for each role.
        MainActivity_MembersInjector.injectAdGoLearning(instance, singletonC.namedAdInterstitial());
        MainActivity_MembersInjector.injectAdCatchMoreTrials(instance, singletonC.namedAdInterstitial2());
        MainActivity_MembersInjector.injectAdLetsLearnEnglish(instance, singletonC.namedAdInterstitial3());
        MainActivity_MembersInjector.injectAdShowMoreExamples(instance, singletonC.namedAdInterstitial4());
        MainActivity_MembersInjector.injectAdEndOfStory(instance, singletonC.namedAdNative());
        MainActivity_MembersInjector.injectAdEndOfUpdates(instance, singletonC.namedAdNative2());
        MainActivity_MembersInjector.injectAdEndOfWordBook(instance, singletonC.namedAdNative3());
        MainActivity_MembersInjector.injectAdEndOfSelections(instance, singletonC.namedAdNative4());
        MainActivity_MembersInjector.injectAdEndOfQuiz(instance, singletonC.namedAdNative5());
        MainActivity_MembersInjector.injectAdGetMoreTrials(instance, singletonC.adRewarded());
        return instance;
      }

      /**
       * Builder for a view component under the activity; a View is required.
       */
      private static final class ViewCBuilder implements VoaplayerApplication_HiltComponents.ViewC.Builder {
        private final DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private View view;

        private ViewCBuilder(DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewCBuilder view(View view) {
          // Null is rejected at once with NullPointerException.
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public VoaplayerApplication_HiltComponents.ViewC build() {
          // Throws IllegalStateException if view(...) was never called.
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
        }
      }

      /**
       * View component under the activity; it keeps its parent references and defines no injection
       * of its own.
       */
      private static final class ViewCImpl extends VoaplayerApplication_HiltComponents.ViewC {
        private final DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final ViewCImpl viewCImpl = this;

        private ViewCImpl(DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            View viewParam) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;


        }
      }

      /**
       * Builder for fragment components; a Fragment must be set before build().
       */
      private static final class FragmentCBuilder implements VoaplayerApplication_HiltComponents.FragmentC.Builder {
        private final DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentCBuilder(DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          // Null is rejected at once with NullPointerException.
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public VoaplayerApplication_HiltComponents.FragmentC build() {
          // Throws IllegalStateException if fragment(...) was never called.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
        }
      }

      /**
       * Fragment component. It defines no fragment injection, reuses the activity's view model
       * factory and builds view-with-fragment components.
       */
      private static final class FragmentCImpl extends VoaplayerApplication_HiltComponents.FragmentC {
        private final DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        /**
         * Self reference handed to view-with-fragment builders so those components know their
         * fragment.
         */
        private final FragmentCImpl fragmentCImpl = this;

        private FragmentCImpl(DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            Fragment fragmentParam) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;


        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // Delegates to the parent activity, so a fragment's view models use the same key set and
          // the same retained component as the activity's own.
          return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          // Passes all four parents so the view component can reach the fragment as well as the
          // activity chain.
          return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }

        /**
         * Builder for a view nested in a fragment; a View is required.
         */
        private static final class ViewWithFragmentCBuilder implements VoaplayerApplication_HiltComponents.ViewWithFragmentC.Builder {
          private final DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC;

          private final ActivityRetainedCImpl activityRetainedCImpl;

          private final ActivityCImpl activityCImpl;

          private final FragmentCImpl fragmentCImpl;

          private View view;

          private ViewWithFragmentCBuilder(
              DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC,
              ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
              FragmentCImpl fragmentCImpl) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
          }

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            // Null is rejected at once with NullPointerException.
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public VoaplayerApplication_HiltComponents.ViewWithFragmentC build() {
            // Throws IllegalStateException if view(...) was never called.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
          }
        }

        /**
         * View component nested in a fragment; it holds its four parent references and defines no
         * injection of its own.
         */
        private static final class ViewWithFragmentCImpl extends VoaplayerApplication_HiltComponents.ViewWithFragmentC {
          private final DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC;

          private final ActivityRetainedCImpl activityRetainedCImpl;

          private final ActivityCImpl activityCImpl;

          private final FragmentCImpl fragmentCImpl;

          private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

          private ViewWithFragmentCImpl(
              DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC,
              ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
              FragmentCImpl fragmentCImpl, View viewParam) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;


          }
        }
      }
    }

    /**
     * A SavedStateHandle and a ViewModelLifecycle must be bound before build(), or build() throws
     * IllegalStateException.
     */
    private static final class ViewModelCBuilder implements VoaplayerApplication_HiltComponents.ViewModelC.Builder {
      /**
       * The parent references are set at construction, while the per-view-model inputs arrive
       * later through the setters.
       */
      private final DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private SavedStateHandle savedStateHandle;

      private ViewModelLifecycle viewModelLifecycle;

      private ViewModelCBuilder(DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // Null is rejected with NullPointerException; a second call replaces the earlier handle.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
      }

      @Override
      public VoaplayerApplication_HiltComponents.ViewModelC build() {
        // Checked in this order, so when neither input was set the error names SavedStateHandle
        // first.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
      }
    }

    /**
     * View model component. One instance serves one build() call, owns one SpeechDictation and
     * lazily creates the SwitchingProviders that construct view models.
     */
    private static final class ViewModelCImpl extends VoaplayerApplication_HiltComponents.ViewModelC {
      private final DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Self reference stored in each SwitchingProvider so that get() can call this component's
       * private factory methods.
       */
      private final ViewModelCImpl viewModelCImpl = this;

      /**
       * Scoped to this component: every view model built through it that takes a SpeechDictation
       * shares this one, while another ViewModelCImpl makes its own.
       */
      private volatile Object speechDictation = new MemoizedSentinel();

      private ViewModelCImpl(DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Builds a new 19-entry map on each call, keyed by fully qualified class name. Each put
        // calls a provider accessor, so reading the map creates the SwitchingProviders but no view
        // model until some get() runs. The raw Provider casts are needed because a Provider of a
        // subtype is not a Provider<ViewModel> in Java generics. Guava's build() throws
        // IllegalArgumentException on a duplicate key, so a copied entry whose name was left
        // unchanged fails when the map is built.
        return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(19).put("com.dalritor.voaplayer.ui.screen.bookmarked.BookmarkedViewModel", ((Provider) bookmarkedViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.dictation.DictationViewModel", ((Provider) dictationViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.download.DownloadViewModel", ((Provider) downloadViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.downloaded.DownloadedViewModel", ((Provider) downloadedViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.lessonquiz.LessonQuizViewModel", ((Provider) lessonQuizViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.lesson.LessonViewModel", ((Provider) lessonViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.letslearn.LetsLearnViewModel", ((Provider) letsLearnViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.listenrepeat.ListenRepeatViewModel", ((Provider) listenRepeatViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.listening.ListeningViewModel", ((Provider) listeningViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.mostpopular.MostPopularViewModel", ((Provider) mostPopularViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.reading.ReadingViewModel", ((Provider) readingViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.settings.SettingsViewModel", ((Provider) settingsViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.speaking.SpeakingViewModel", ((Provider) speakingViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.starred.StarredViewModel", ((Provider) starredViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.translation.TranslationViewModel", ((Provider) translationViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.vocabulary.VocabularyViewModel", ((Provider) vocabularyViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.whatsnew.WhatsNewViewModel", ((Provider) whatsNewViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.wordbook.WordBookViewModel", ((Provider) wordBookViewModelProvider())).put("com.dalritor.voaplayer.ui.screen.worddefinition.WordDefinitionViewModel", ((Provider) wordDefinitionViewModelProvider())).build();
      }

      /**
       * Double-checked like the root accessors but scoped to this component. The SpeechDictation
       * is built on first use around the app-wide SpeechRecognizer, so several SpeechDictation
       * objects from different components can wrap one recognizer.
       */
      private SpeechDictation speechDictation() {
        Object local = speechDictation;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = speechDictation;
            if (local instanceof MemoizedSentinel) {
              // Constructed directly rather than through a module; only the recognizer comes from
              // the root.
              local = new SpeechDictation(singletonC.speechRecognizer());
              speechDictation = DoubleCheck.reentrantCheck(speechDictation, local);
            }
          }
        }
        return (SpeechDictation) local;
      }

      /**
       * Stays null until the matching accessor first runs. It is volatile so other threads see the
       * provider once it is set.
       */
      private volatile Provider<BookmarkedViewModel> bookmarkedViewModelProvider;

      private volatile Provider<DictationViewModel> dictationViewModelProvider;

      private volatile Provider<DownloadViewModel> downloadViewModelProvider;

      private volatile Provider<DownloadedViewModel> downloadedViewModelProvider;

      private volatile Provider<LessonQuizViewModel> lessonQuizViewModelProvider;

      private volatile Provider<LessonViewModel> lessonViewModelProvider;

      private volatile Provider<LetsLearnViewModel> letsLearnViewModelProvider;

      private volatile Provider<ListenRepeatViewModel> listenRepeatViewModelProvider;

      private volatile Provider<ListeningViewModel> listeningViewModelProvider;

      private volatile Provider<MostPopularViewModel> mostPopularViewModelProvider;

      private volatile Provider<ReadingViewModel> readingViewModelProvider;

      private volatile Provider<SettingsViewModel> settingsViewModelProvider;

      private volatile Provider<SpeakingViewModel> speakingViewModelProvider;

      private volatile Provider<StarredViewModel> starredViewModelProvider;

      private volatile Provider<TranslationViewModel> translationViewModelProvider;

      private volatile Provider<VocabularyViewModel> vocabularyViewModelProvider;

      private volatile Provider<WhatsNewViewModel> whatsNewViewModelProvider;

      private volatile Provider<WordBookViewModel> wordBookViewModelProvider;

      private volatile Provider<WordDefinitionViewModel> wordDefinitionViewModelProvider;

      // Providers are created lazily on first request; the id selects the view model in SwitchingProvider.
      private Provider<BookmarkedViewModel> bookmarkedViewModelProvider() {
        // No lock here. Two racing threads may each create a provider and one overwrites the
        // other, which makes no difference to callers: a SwitchingProvider holds only the
        // component references and its id, and each get() builds a new view model anyway.
        Provider<BookmarkedViewModel> local = bookmarkedViewModelProvider;
        if (local == null) {
          // Id 0 pairs with case 0 in SwitchingProvider.get. A wrong id would make this provider
          // hand out a different view model under its declared type.
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
          bookmarkedViewModelProvider = local;
        }
        return local;
      }

      private Provider<DictationViewModel> dictationViewModelProvider() {
        Provider<DictationViewModel> local = dictationViewModelProvider;
        if (local == null) {
          // Id 1 pairs with DictationViewModel in the switch.
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
          dictationViewModelProvider = local;
        }
        return local;
      }

      private Provider<DownloadViewModel> downloadViewModelProvider() {
        Provider<DownloadViewModel> local = downloadViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
          downloadViewModelProvider = local;
        }
        return local;
      }

      private Provider<DownloadedViewModel> downloadedViewModelProvider() {
        Provider<DownloadedViewModel> local = downloadedViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
          downloadedViewModelProvider = local;
        }
        return local;
      }

      private Provider<LessonQuizViewModel> lessonQuizViewModelProvider() {
        Provider<LessonQuizViewModel> local = lessonQuizViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
          lessonQuizViewModelProvider = local;
        }
        return local;
      }

      private Provider<LessonViewModel> lessonViewModelProvider() {
        Provider<LessonViewModel> local = lessonViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
          lessonViewModelProvider = local;
        }
        return local;
      }

      private Provider<LetsLearnViewModel> letsLearnViewModelProvider() {
        Provider<LetsLearnViewModel> local = letsLearnViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
          letsLearnViewModelProvider = local;
        }
        return local;
      }

      private Provider<ListenRepeatViewModel> listenRepeatViewModelProvider() {
        Provider<ListenRepeatViewModel> local = listenRepeatViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
          listenRepeatViewModelProvider = local;
        }
        return local;
      }

      private Provider<ListeningViewModel> listeningViewModelProvider() {
        Provider<ListeningViewModel> local = listeningViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
          listeningViewModelProvider = local;
        }
        return local;
      }

      private Provider<MostPopularViewModel> mostPopularViewModelProvider() {
        Provider<MostPopularViewModel> local = mostPopularViewModelProvider;
        if (local == null) {
          // Id 9 selects MostPopularViewModel, one of only two view models here whose constructor
          // also takes a repository.
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
          mostPopularViewModelProvider = local;
        }
        return local;
      }

      private Provider<ReadingViewModel> readingViewModelProvider() {
        Provider<ReadingViewModel> local = readingViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
          readingViewModelProvider = local;
        }
        return local;
      }

      private Provider<SettingsViewModel> settingsViewModelProvider() {
        Provider<SettingsViewModel> local = settingsViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
          settingsViewModelProvider = local;
        }
        return local;
      }

      private Provider<SpeakingViewModel> speakingViewModelProvider() {
        Provider<SpeakingViewModel> local = speakingViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
          speakingViewModelProvider = local;
        }
        return local;
      }

      private Provider<StarredViewModel> starredViewModelProvider() {
        Provider<StarredViewModel> local = starredViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
          starredViewModelProvider = local;
        }
        return local;
      }

      private Provider<TranslationViewModel> translationViewModelProvider() {
        Provider<TranslationViewModel> local = translationViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
          translationViewModelProvider = local;
        }
        return local;
      }

      private Provider<VocabularyViewModel> vocabularyViewModelProvider() {
        Provider<VocabularyViewModel> local = vocabularyViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
          vocabularyViewModelProvider = local;
        }
        return local;
      }

      private Provider<WhatsNewViewModel> whatsNewViewModelProvider() {
        Provider<WhatsNewViewModel> local = whatsNewViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
          whatsNewViewModelProvider = local;
        }
        return local;
      }

      private Provider<WordBookViewModel> wordBookViewModelProvider() {
        Provider<WordBookViewModel> local = wordBookViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
          wordBookViewModelProvider = local;
        }
        return local;
      }

      private Provider<WordDefinitionViewModel> wordDefinitionViewModelProvider() {
        Provider<WordDefinitionViewModel> local = wordDefinitionViewModelProvider;
        if (local == null) {
          // Ids run from 0 to 18 in the same order as the map entries. Any other value reaches the
          // AssertionError default in get().
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
          wordDefinitionViewModelProvider = local;
        }
        return local;
      }

      private BookmarkedViewModel bookmarkedViewModel() {
        // Made by its factory from VoaplayerCommon, then given this component's SpeechDictation by
        // field injection. The object exists without that field until the injector returns.
        return injectBookmarkedViewModel(BookmarkedViewModel_Factory.newInstance(singletonC.voaplayerCommon()));
      }

      private DictationViewModel dictationViewModel() {
        // Built by constructor alone with VoaplayerCommon as its only input; no field injection
        // follows.
        return new DictationViewModel(singletonC.voaplayerCommon());
      }

      private DownloadViewModel downloadViewModel() {
        return new DownloadViewModel(singletonC.voaplayerCommon());
      }

      private DownloadedViewModel downloadedViewModel() {
        return new DownloadedViewModel(singletonC.voaplayerCommon());
      }

      private LessonQuizViewModel lessonQuizViewModel() {
        return new LessonQuizViewModel(singletonC.voaplayerCommon());
      }

      private LessonViewModel lessonViewModel() {
        return new LessonViewModel(singletonC.voaplayerCommon());
      }

      private LetsLearnViewModel letsLearnViewModel() {
        return new LetsLearnViewModel(singletonC.voaplayerCommon());
      }

      private ListenRepeatViewModel listenRepeatViewModel() {
        return new ListenRepeatViewModel(singletonC.voaplayerCommon());
      }

      private ListeningViewModel listeningViewModel() {
        return new ListeningViewModel(singletonC.voaplayerCommon());
      }

      private MostPopularViewModel mostPopularViewModel() {
        // Takes the repository as a second constructor argument. The first MostPopularViewModel
        // therefore builds the most-popular service, Retrofit and the interceptor if nothing
        // earlier did.
        return new MostPopularViewModel(singletonC.voaplayerCommon(), singletonC.mostPopularRepository());
      }

      private ReadingViewModel readingViewModel() {
        return new ReadingViewModel(singletonC.voaplayerCommon());
      }

      private SettingsViewModel settingsViewModel() {
        return new SettingsViewModel(singletonC.voaplayerCommon());
      }

      private SpeakingViewModel speakingViewModel() {
        // Built by its factory, then given SpeechDictation by field injection, like
        // BookmarkedViewModel.
        return injectSpeakingViewModel(SpeakingViewModel_Factory.newInstance(singletonC.voaplayerCommon()));
      }

      private StarredViewModel starredViewModel() {
        return new StarredViewModel(singletonC.voaplayerCommon());
      }

      private TranslationViewModel translationViewModel() {
        return new TranslationViewModel(singletonC.voaplayerCommon());
      }

      private VocabularyViewModel vocabularyViewModel() {
        return new VocabularyViewModel(singletonC.voaplayerCommon());
      }

      private WhatsNewViewModel whatsNewViewModel() {
        // Second argument is articleDigestRepository(), which shares Retrofit with the other
        // services.
        return new WhatsNewViewModel(singletonC.voaplayerCommon(), singletonC.articleDigestRepository());
      }

      private WordBookViewModel wordBookViewModel() {
        // Factory first, then field injection through the SentenceAudioPlayerViewModel injector.
        return injectWordBookViewModel(WordBookViewModel_Factory.newInstance(singletonC.voaplayerCommon()));
      }

      private WordDefinitionViewModel wordDefinitionViewModel() {
        // Same two-step build as WordBookViewModel, sharing this component's SpeechDictation.
        return injectWordDefinitionViewModel(WordDefinitionViewModel_Factory.newInstance(singletonC.voaplayerCommon()));
      }

      private BookmarkedViewModel injectBookmarkedViewModel(BookmarkedViewModel instance) {
        // Sets the SentenceDictation field to this component's SpeechDictation and returns the
        // same instance so the factory method can return it directly.
        BookmarkedViewModel_MembersInjector.injectSentenceDictation(instance, speechDictation());
        return instance;
      }

      private SpeakingViewModel injectSpeakingViewModel(SpeakingViewModel instance) {
        // Same SpeechDictation instance as BookmarkedViewModel would get from this component.
        SpeakingViewModel_MembersInjector.injectSentenceDictation(instance, speechDictation());
        return instance;
      }

      private WordBookViewModel injectWordBookViewModel(WordBookViewModel instance) {
        // Goes through SentenceAudioPlayerViewModel_MembersInjector, the same injector that
        // injectWordDefinitionViewModel uses, and passes the shared SpeechDictation.
        SentenceAudioPlayerViewModel_MembersInjector.injectSentenceDictation(instance, speechDictation());
        return instance;
      }

      private WordDefinitionViewModel injectWordDefinitionViewModel(WordDefinitionViewModel instance) {
        SentenceAudioPlayerViewModel_MembersInjector.injectSentenceDictation(instance, speechDictation());
        return instance;
      }

      /**
       * One Provider class serving all 19 view models. The id chosen at creation picks the factory
       * method, so no separate provider class is needed for each view model.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl;

        /**
         * Fixed at construction, with valid values from 0 to 18.
         */
        private final int id;

        SwitchingProvider(DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC,
            ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          // Each get() builds a brand new view model. Nothing is cached in this class, so keeping
          // an instance across requests is left to the caller that holds the provider.
          switch (id) {
            case 0: // com.dalritor.voaplayer.ui.screen.bookmarked.BookmarkedViewModel 
            // For example, bookmarkedViewModelProvider() creates this provider with id 0, so its
            // get() lands here and returns a BookmarkedViewModel that already has its
            // SpeechDictation.
            return (T) viewModelCImpl.bookmarkedViewModel();

            case 1: // com.dalritor.voaplayer.ui.screen.dictation.DictationViewModel 
            return (T) viewModelCImpl.dictationViewModel();

            case 2: // com.dalritor.voaplayer.ui.screen.download.DownloadViewModel 
            return (T) viewModelCImpl.downloadViewModel();

            case 3: // com.dalritor.voaplayer.ui.screen.downloaded.DownloadedViewModel 
            return (T) viewModelCImpl.downloadedViewModel();

            case 4: // com.dalritor.voaplayer.ui.screen.lessonquiz.LessonQuizViewModel 
            return (T) viewModelCImpl.lessonQuizViewModel();

            case 5: // com.dalritor.voaplayer.ui.screen.lesson.LessonViewModel 
            return (T) viewModelCImpl.lessonViewModel();

            case 6: // com.dalritor.voaplayer.ui.screen.letslearn.LetsLearnViewModel 
            return (T) viewModelCImpl.letsLearnViewModel();

            case 7: // com.dalritor.voaplayer.ui.screen.listenrepeat.ListenRepeatViewModel 
            return (T) viewModelCImpl.listenRepeatViewModel();

            case 8: // com.dalritor.voaplayer.ui.screen.listening.ListeningViewModel 
            return (T) viewModelCImpl.listeningViewModel();

            case 9: // com.dalritor.voaplayer.ui.screen.mostpopular.MostPopularViewModel 
            // Id 9: builds a MostPopularViewModel from VoaplayerCommon and the most-popular
            // repository.
            return (T) viewModelCImpl.mostPopularViewModel();

            case 10: // com.dalritor.voaplayer.ui.screen.reading.ReadingViewModel 
            return (T) viewModelCImpl.readingViewModel();

            case 11: // com.dalritor.voaplayer.ui.screen.settings.SettingsViewModel 
            return (T) viewModelCImpl.settingsViewModel();

            case 12: // com.dalritor.voaplayer.ui.screen.speaking.SpeakingViewModel 
            return (T) viewModelCImpl.speakingViewModel();

            case 13: // com.dalritor.voaplayer.ui.screen.starred.StarredViewModel 
            return (T) viewModelCImpl.starredViewModel();

            case 14: // com.dalritor.voaplayer.ui.screen.translation.TranslationViewModel 
            return (T) viewModelCImpl.translationViewModel();

            case 15: // com.dalritor.voaplayer.ui.screen.vocabulary.VocabularyViewModel 
            return (T) viewModelCImpl.vocabularyViewModel();

            case 16: // com.dalritor.voaplayer.ui.screen.whatsnew.WhatsNewViewModel 
            // Id 16: builds a WhatsNewViewModel from VoaplayerCommon and the article digest
            // repository.
            return (T) viewModelCImpl.whatsNewViewModel();

            case 17: // com.dalritor.voaplayer.ui.screen.wordbook.WordBookViewModel 
            return (T) viewModelCImpl.wordBookViewModel();

            case 18: // com.dalritor.voaplayer.ui.screen.worddefinition.WordDefinitionViewModel 
            return (T) viewModelCImpl.wordDefinitionViewModel();

            // Reached only if a provider was created with an id outside 0 to 18; the id becomes
            // the error message.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }

  // Service component; it keeps its root reference and declares no injection for services.
  private static final class ServiceCImpl extends VoaplayerApplication_HiltComponents.ServiceC {
    private final DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC;

    /**
     * Self reference, kept in the same form as the other components.
     */
    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerVoaplayerApplication_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;


    }
  }
}
