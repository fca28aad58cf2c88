/*
 * Bundles the program's shared collaborators into one holder whose references cannot be
 * reassigned: database DAOs, package and payment agents, preferences, interstitial, native and
 * rewarded ad units, analytics, audio and clipboard system services, word lookup, sound effects,
 * lesson organizer, object container and a Context.
 */
package com.dalritor.voaplayer.common

import android.content.ClipboardManager
import android.content.Context
import android.media.AudioManager
import com.dalritor.voaplayer.ad.AdInterstitial
import com.dalritor.voaplayer.ad.AdNative
import com.dalritor.voaplayer.ad.AdRewarded
import com.dalritor.voaplayer.analytics.VoaplayerAnalytics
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

/**
 * As a data class, its equals, hashCode and toString use all twenty-four properties. The copy
 * method can replace one dependency while keeping the rest, for example passing a different
 * AdInterstitial for adGoLearning. Each ad placement has its own property: four interstitial, five
 * native and one rewarded.
 */
data class VoaplayerCommon(
    val articleDigestDao: ArticleDigestDao,
    val bookmarkedSentenceDao: BookmarkedSentenceDao,
    val appStateDao: AppStateDao,
    val packageAgent: PackageAgent,
    val paymentAgent: PaymentAgent,
    val preferences: VoaplayerPreferences,
    val adGoLearning: AdInterstitial,
    val adCatchMoreTrials: AdInterstitial,
    val adLetsLearnEnglish: AdInterstitial,
    val adShowMoreExamples: AdInterstitial,
    val adEndOfStory: AdNative,
    val adEndOfUpdates: AdNative,
    val adEndOfWordBook: AdNative,
    val adEndOfSelections: AdNative,
    val adEndOfQuiz: AdNative,
    val adGetMoreTrials: AdRewarded,
    val analytics: VoaplayerAnalytics,
    val audioManager: AudioManager,
    val clipboardManager: ClipboardManager,
    val lookUp: LookUp,
    val soundEffect: SoundEffect,
    val lessonOrganizer: LessonOrganizer,
    val objectContainer: ObjectContainer,
    val context: Context
)
