/*
 * Declares every component of the application's dependency graph for Dagger to implement, and
 * wires each child to its parent through builder modules. A parent lists a child's builder module,
 * which marks that child as its subcomponent. The module also binds Hilt's generic builder type to
 * the child's Builder, so runtime managers can create children without knowing these classes.
 * Modules are placed by lifetime: app-wide modules go in SingletonC, view model keys in
 * ActivityRetainedC, and view model bindings in ViewModelC. Each scope annotation makes a scoped
 * binding yield one instance per component of that kind.
 */
package com.dalritor.voaplayer;

import com.dalritor.voaplayer.di.AdModule;
import com.dalritor.voaplayer.di.AnalyticsModule;
import com.dalritor.voaplayer.di.AudioModule;
import com.dalritor.voaplayer.di.ClipboardModule;
import com.dalritor.voaplayer.di.CommonModule;
import com.dalritor.voaplayer.di.ContainerModule;
import com.dalritor.voaplayer.di.ContextModule;
import com.dalritor.voaplayer.di.DatabaseModule;
import com.dalritor.voaplayer.di.ImageLoaderModule;
import com.dalritor.voaplayer.di.LearningModule;
import com.dalritor.voaplayer.di.LessonModule;
import com.dalritor.voaplayer.di.NetworkModule;
import com.dalritor.voaplayer.di.PaymentModule;
import com.dalritor.voaplayer.di.PreferenceModule;
import com.dalritor.voaplayer.di.RepositoryModule;
import com.dalritor.voaplayer.di.SoundModule;
import com.dalritor.voaplayer.di.SpeechModule;
import com.dalritor.voaplayer.di.WordModule;
import com.dalritor.voaplayer.ui.main.MainActivity_GeneratedInjector;
import com.dalritor.voaplayer.ui.screen.bookmarked.BookmarkedViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.dictation.DictationViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.download.DownloadViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.downloaded.DownloadedViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.lesson.LessonViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.lessonquiz.LessonQuizViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.letslearn.LetsLearnViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.listening.ListeningViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.listenrepeat.ListenRepeatViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.mostpopular.MostPopularViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.reading.ReadingViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.settings.SettingsViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.speaking.SpeakingViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.starred.StarredViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.translation.TranslationViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.vocabulary.VocabularyViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.whatsnew.WhatsNewViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.wordbook.WordBookViewModel_HiltModules;
import com.dalritor.voaplayer.ui.screen.worddefinition.WordDefinitionViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * The component hierarchy that DaggerVoaplayerApplication_HiltComponents_SingletonC implements:
 * SingletonC > ActivityRetainedC > (ActivityC > (FragmentC > ViewWithFragmentC, ViewC), ViewModelC),
 * and SingletonC > ServiceC. Each component lists the modules installed in it and the entry points
 * through which the hilt-android runtime reaches it.
 */
public final class VoaplayerApplication_HiltComponents {
  /**
   * Private, so the holder itself is never created; only its nested types are used.
   */
  private VoaplayerApplication_HiltComponents() {
  }

  @Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC next to ActivityCBuilderModule, so ViewModelC is a sibling of
   * ActivityC. View models can use retained and singleton bindings but never activity- or
   * fragment-scoped ones.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Included by ActivityC, so each FragmentC sees its host activity's bindings.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also included by ActivityC, so ViewC hangs directly off the activity, for views that are not
   * given fragment bindings.
   */
  @Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Included by FragmentC, so ViewWithFragmentC can use the enclosing fragment's bindings as well
   * as the activity's.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Included by SingletonC, which makes services a direct child of the singleton graph, outside
   * any activity.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Every application-wide module is listed here by name. Removing one drops its bindings from the
   * whole graph, and the Dagger build then fails if any component still needs them.
   * ApplicationContextModule is supplied by Hilt_VoaplayerApplication with the application itself.
   * Implementing VoaplayerApplication_GeneratedInjector is what lets the cast in
   * hiltInternalInject succeed. The two builder entry points let runtime managers create retained
   * and service components from this one.
   */
  @Component(
      modules = {
          AdModule.class,
          AnalyticsModule.class,
          ApplicationContextModule.class,
          AudioModule.class,
          ClipboardModule.class,
          CommonModule.class,
          ContainerModule.class,
          ContextModule.class,
          DatabaseModule.class,
          ImageLoaderModule.class,
          LearningModule.class,
          LessonModule.class,
          NetworkModule.class,
          PaymentModule.class,
          PreferenceModule.class,
          RepositoryModule.class,
          SoundModule.class,
          SpeechModule.class,
          WordModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      VoaplayerApplication_GeneratedInjector {
  }

  @Subcomponent(
      modules = {
          BookmarkedViewModel_HiltModules.KeyModule.class,
          DictationViewModel_HiltModules.KeyModule.class,
          DownloadViewModel_HiltModules.KeyModule.class,
          DownloadedViewModel_HiltModules.KeyModule.class,
          LessonQuizViewModel_HiltModules.KeyModule.class,
          LessonViewModel_HiltModules.KeyModule.class,
          LetsLearnViewModel_HiltModules.KeyModule.class,
          ListenRepeatViewModel_HiltModules.KeyModule.class,
          ListeningViewModel_HiltModules.KeyModule.class,
          MostPopularViewModel_HiltModules.KeyModule.class,
          ReadingViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SpeakingViewModel_HiltModules.KeyModule.class,
          StarredViewModel_HiltModules.KeyModule.class,
          TranslationViewModel_HiltModules.KeyModule.class,
          VocabularyViewModel_HiltModules.KeyModule.class,
          WhatsNewViewModel_HiltModules.KeyModule.class,
          WordBookViewModel_HiltModules.KeyModule.class,
          WordDefinitionViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Extending ActivityRetainedComponentBuilder is what allows ActivityRetainedCBuilderModule to
    // bind this builder to the generic type.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Injects MainActivity through MainActivity_GeneratedInjector. It also exposes the default view
   * model factory and the creator entry point that give an activity the view model keys and the
   * ViewModelC builder. Its own modules add the fragment and view builders plus the activity and
   * factory wrappers.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      MainActivity_GeneratedInjector {
    // A new ActivityC is built from this for each activity instance, so @ActivityScoped objects do
    // not outlive one activity.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          BookmarkedViewModel_HiltModules.BindsModule.class,
          DictationViewModel_HiltModules.BindsModule.class,
          DownloadViewModel_HiltModules.BindsModule.class,
          DownloadedViewModel_HiltModules.BindsModule.class,
          LessonQuizViewModel_HiltModules.BindsModule.class,
          LessonViewModel_HiltModules.BindsModule.class,
          LetsLearnViewModel_HiltModules.BindsModule.class,
          ListenRepeatViewModel_HiltModules.BindsModule.class,
          ListeningViewModel_HiltModules.BindsModule.class,
          MostPopularViewModel_HiltModules.BindsModule.class,
          ReadingViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SpeakingViewModel_HiltModules.BindsModule.class,
          StarredViewModel_HiltModules.BindsModule.class,
          TranslationViewModel_HiltModules.BindsModule.class,
          VocabularyViewModel_HiltModules.BindsModule.class,
          WhatsNewViewModel_HiltModules.BindsModule.class,
          WordBookViewModel_HiltModules.BindsModule.class,
          WordDefinitionViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // The view model factory uses this builder each time it creates a view model.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Exposes the default view model factories for fragments and the builder entry point for views
   * that carry fragment bindings.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Carries the same scope as ViewC but sits under FragmentC, so its views can also reach fragment
   * bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }
}
