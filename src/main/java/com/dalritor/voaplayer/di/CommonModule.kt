/*
 * Dagger module that gathers the DAOs, the package and payment agents, preferences, ten ads,
 * analytics, system services and helpers into one singleton VoaplayerCommon. The ad parameters
 * resolve through the same @Named qualifiers that AdModule declares. The Context parameter is the
 * application context that ContextModule binds.
 */
package com.dalritor.voaplayer.di

import android.content.ClipboardManager
import android.content.Context
import android.media.AudioManager

import com.dalritor.voaplayer.ad.AdInterstitial
import com.dalritor.voaplayer.ad.AdNative
import com.dalritor.voaplayer.ad.AdRewarded
import com.dalritor.voaplayer.analytics.VoaplayerAnalytics
import com.dalritor.voaplayer.common.VoaplayerCommon
import com.dalritor.voaplayer.container.ObjectContainer
import com.dalritor.voaplayer.database.dao.AppStateDao
import com.dalritor.voaplayer.database.dao.ArticleDigestDao
import com.dalritor.voaplayer.database.dao.BookmarkedSentenceDao
import com.dalritor.voaplayer.lessons.LessonOrganizer
import com.dalritor.voaplayer.packager.PackageAgent
import com.dalritor.voaplayer.payment.PaymentAgent
import com.dalritor.voaplayer.preference.VoaplayerPreferences
import com.dalritor.voaplayer.sound.SoundEffect
import com.dalritor.voaplayer.words.LookUp

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
object CommonModule {

    @Singleton
    @Provides
    fun provideVoaplayerCommon(
        articleDigestDao: ArticleDigestDao,
        bookmarkedSentenceDao: BookmarkedSentenceDao,
        appStateDao: AppStateDao,
        packageAgent: PackageAgent,
        paymentAgent: PaymentAgent,
        preferences: VoaplayerPreferences,
        @Named("adGoLearning") adGoLearning: AdInterstitial,
        @Named("adCatchMoreTrials") adCatchMoreTrials: AdInterstitial,
        @Named("adLetsLearnEnglish") adLetsLearnEnglish: AdInterstitial,
        @Named("adShowMoreExamples") adShowMoreExamples: AdInterstitial,
        @Named("adEndOfStory") adEndOfStory: AdNative,
        @Named("adEndOfUpdates") adEndOfUpdates: AdNative,
        @Named("adEndOfWordBook") adEndOfWordBook: AdNative,
        @Named("adEndOfSelections") adEndOfSelections: AdNative,
        @Named("adEndOfQuiz") adEndOfQuiz: AdNative,
        adGetMoreTrials: AdRewarded,
        analytics: VoaplayerAnalytics,
        audioManager: AudioManager,
        clipboardManager: ClipboardManager,
        lookUp: LookUp,
        soundEffect: SoundEffect,
        lessonOrganizer: LessonOrganizer,
        objectContainer: ObjectContainer,
        context: Context
    ) = VoaplayerCommon(
        articleDigestDao = articleDigestDao,
        bookmarkedSentenceDao = bookmarkedSentenceDao,
        appStateDao = appStateDao,
        packageAgent = packageAgent,
        paymentAgent = paymentAgent,
        preferences = preferences,
        adGoLearning = adGoLearning,
        adCatchMoreTrials = adCatchMoreTrials,
        adLetsLearnEnglish = adLetsLearnEnglish,
        adShowMoreExamples = adShowMoreExamples,
        adEndOfStory = adEndOfStory,
        adEndOfUpdates = adEndOfUpdates,
        adEndOfWordBook = adEndOfWordBook,
        adEndOfSelections = adEndOfSelections,
        adEndOfQuiz = adEndOfQuiz,
        adGetMoreTrials = adGetMoreTrials,
        analytics = analytics,
        audioManager = audioManager,
        clipboardManager = clipboardManager,
        lookUp = lookUp,
        soundEffect = soundEffect,
        lessonOrganizer = lessonOrganizer,
        objectContainer = objectContainer,
        context = context
    )
}
