/*
 * Registers the word definition route. The lemma from the route is resolved into a definition
 * once, which is then shown in WordDefinitionScaffold along with the model's sentence, playback
 * and ad state. A speech request from the content passes through the record-audio wrapper before
 * it becomes an OnSpeech event carrying the chosen sentence.
 */
package com.dalritor.voaplayer.ui.screen.worddefinition

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.ui.scaffold.WordDefinitionScaffold
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.ui.permission.recordAudioPermitted

@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.wordDefinitionComposable(navController: NavController) {
    composable(Screen.WordDefinition.route) { backStackEntry ->
        val model = hiltViewModel<WordDefinitionViewModel>()
        LaunchedEffect(Unit) { model.onEvent(VoaplayerEvent.OnScreenView(Screen.WordDefinition.route)) }
        model.navController = navController
        // The lemma comes from the route, as put there by Word Book; the definition is looked up
        // once and kept by the model.
        if (model.wordDefinition == null) {
            // A missing lemma becomes an empty string, which is still searched.
            val lemma = backStackEntry.arguments?.getString("lemma") ?: ""
            // Only the first result whose lemma matches exactly is kept: for "run", results of
            // "running" then "run" keep "run". With no exact match the definition stays null, so
            // the guard above repeats the lookup on the next composition. The search is a plain
            // call made during composition.
            model.wordDefinition = model.lookUp.search(lemma).firstOrNull { it.lemma == lemma }
        }

        val snackbarMessage by model.snackbarMessage.observeAsState(SnackbarMessage.Nothing)
        val withRecordAudio = recordAudioPermitted(model::onEvent)
        // Rebuilt on each composition; the sentence is sent as OnSpeech only inside
        // withRecordAudio's block.
        val speech: (String) -> Unit = { sentence ->
            withRecordAudio { model.onEvent(VoaplayerEvent.OnSpeech(sentence)) }
        }

        WordDefinitionScaffold(snackbarMessage = snackbarMessage) {
            WordDefinition(
                definition = model.wordDefinition,
                dictatedSentence = model.dictatedSentence,
                selectedSentenceId = model.selectedSentenceId,
                isPlaying = model.isPlaying,
                speech = speech,
                prepareResult = model.prepareResult,
                nativeAd = model.adEndOfWordBook.nativeAd,
                onEvent = model::onEvent
            )
        }
    }
}
