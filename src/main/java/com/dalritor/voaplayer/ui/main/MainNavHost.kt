/*
 * Builds the app's single navigation graph in Compose and opens it at a start route chosen by the
 * caller. One NavController is created and passed to every screen registration, so each screen
 * navigates through the same back stack and can reach the others by route.
 */
package com.dalritor.voaplayer.ui.main

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.ui.screen.bookmarked.bookmarkedComposable
import com.dalritor.voaplayer.ui.screen.dictation.dictationComposable
import com.dalritor.voaplayer.ui.screen.download.downloadComposable
import com.dalritor.voaplayer.ui.screen.downloaded.downloadedComposable
import com.dalritor.voaplayer.ui.screen.lesson.lessonComposable
import com.dalritor.voaplayer.ui.screen.lessonquiz.lessonQuizComposable
import com.dalritor.voaplayer.ui.screen.letslearn.letsLearnComposable
import com.dalritor.voaplayer.ui.screen.listening.listeningComposable
import com.dalritor.voaplayer.ui.screen.listenrepeat.listenRepeatComposable
import com.dalritor.voaplayer.ui.screen.mostpopular.mostPopularComposable
import com.dalritor.voaplayer.ui.screen.reading.readingComposable
import com.dalritor.voaplayer.ui.screen.settings.settingsComposable
import com.dalritor.voaplayer.ui.screen.speaking.speakingComposable
import com.dalritor.voaplayer.ui.screen.starred.starredComposable
import com.dalritor.voaplayer.ui.screen.translation.translationComposable
import com.dalritor.voaplayer.ui.screen.vocabulary.vocabularyComposable
import com.dalritor.voaplayer.ui.screen.whatsnew.whatsNewComposable
import com.dalritor.voaplayer.ui.screen.wordbook.wordBookComposable
import com.dalritor.voaplayer.ui.screen.worddefinition.wordDefinitionComposable

@ExperimentalComposeUiApi
@ExperimentalMaterialApi
@ExperimentalFoundationApi
@ExperimentalAnimationApi
@Composable
fun VoaplayerMain(startDestination: String = Screen.WhatsNew.route) {
    // Remembered, so the controller and its back stack survive recomposition of this function.
    val navController = rememberNavController()

    // startDestination must equal the route of a destination registered by one of the builder
    // calls below.
    NavHost(navController = navController, startDestination = startDestination) {
        // Each call runs inside the graph builder and receives the shared controller; the order of
        // these calls does not decide the first screen, because startDestination does.
        whatsNewComposable( navController = navController)
        mostPopularComposable( navController = navController)
        wordBookComposable( navController = navController)
        wordDefinitionComposable( navController = navController)
        letsLearnComposable( navController = navController)
        lessonComposable( navController = navController)
        lessonQuizComposable( navController = navController)
        starredComposable( navController = navController)
        bookmarkedComposable( navController = navController)
        downloadedComposable( navController = navController)
        downloadComposable( navController = navController)

        readingComposable( navController = navController)
        translationComposable( navController = navController)
        listeningComposable( navController = navController)
        speakingComposable( navController = navController)
        listenRepeatComposable( navController = navController)
        dictationComposable( navController = navController)
        vocabularyComposable( navController = navController)

        // Registered last, yet any screen holding the controller can still reach it, since
        // navigation goes by route and not by position.
        settingsComposable( navController = navController)
    }
}
