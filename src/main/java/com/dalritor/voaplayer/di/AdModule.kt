/*
 * Dagger module that builds each ad object the app injects, one per fixed ad unit ID string. Each
 * is a singleton, so every injection point in the component gets the same instance.
 */
package com.dalritor.voaplayer.di

import com.dalritor.voaplayer.ad.AdInterstitial
import com.dalritor.voaplayer.ad.AdNative
import com.dalritor.voaplayer.ad.AdRewarded

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
object AdModule {

    @Singleton
    @Named("adGoLearning")
    @Provides
    fun provideAdGoLearning() = AdInterstitial("<AD_UNIT_ID_GO_LEARNING>")

    @Singleton
    @Named("adCatchMoreTrials")
    @Provides
    fun provideAdCatchMoreTrials() = AdInterstitial("<AD_UNIT_ID_CATCH_MORE_TRIALS>")

    @Singleton
    @Named("adLetsLearnEnglish")
    @Provides
    fun provideAdLetsLearnEnglish() = AdInterstitial("<AD_UNIT_ID_LETS_LEARN_ENGLISH>")

    @Singleton
    @Named("adShowMoreExamples")
    @Provides
    fun provideAdShowMoreExamples() = AdInterstitial("<AD_UNIT_ID_SHOW_MORE_EXAMPLES>")

    /**
     * This is the only AdRewarded binding, so it needs no qualifier. Adding a second AdRewarded
     * provider would make the binding ambiguous unless both are named.
     */
    @Singleton
    @Provides
    fun provideAdGetMoreTrials() = AdRewarded("<AD_UNIT_ID_GET_MORE_TRIALS>")

    @Singleton
    @Named("adEndOfStory")
    @Provides
    fun provideAdEndOfStory() = AdNative("<AD_UNIT_ID_END_OF_STORY>")

    @Singleton
    @Named("adEndOfUpdates")
    @Provides
    fun provideAdEndOfUpdates() = AdNative("<AD_UNIT_ID_END_OF_UPDATES>")

    @Singleton
    @Named("adEndOfWordBook")
    @Provides
    fun provideAdEndOfWordBook() = AdNative("<AD_UNIT_ID_END_OF_WORD_BOOK>")

    @Singleton
    @Named("adEndOfSelections")
    @Provides
    fun provideAdEndOfSelections() = AdNative("<AD_UNIT_ID_END_OF_SELECTIONS>")

    @Singleton
    @Named("adEndOfQuiz")
    @Provides
    fun provideAdEndOfQuiz() = AdNative("<AD_UNIT_ID_END_OF_QUIZ>")

}
