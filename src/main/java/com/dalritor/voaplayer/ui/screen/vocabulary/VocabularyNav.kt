/*
 * Registers the Vocabulary screen through learningComposable with VocabularyViewModel: a hint
 * floating button and the Vocabulary content, with no controller lambda passed. The content
 * receives the model's material, the word being spelled, the selection and the end-of-story ad,
 * with the same 56dp bottom padding as the other learning screens. The hint event carries no
 * article id, unlike Reading's translate event.
 */
package com.dalritor.voaplayer.ui.screen.vocabulary

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem
import com.dalritor.voaplayer.ui.scaffold.learningComposable
import com.dalritor.voaplayer.ui.screen.Screen

@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun NavGraphBuilder.vocabularyComposable(
    navController: NavController
) {
    learningComposable<VocabularyViewModel>(
        Screen.Vocabulary,
        NavBottomMenuItem.VocabularyMenuItem,
        navController,
        floatingActionButton = { vm, _ ->
            // The hint puts the next letter of the selected word in place.
            FloatingActionButton(onClick = { vm.onEvent(VoaplayerEvent.OnVocabularySpellHint) }) {
                // The icon is a composable function called inside the button's content slot, not a
                // shared lambda.
                VocabularyNavIcon()
            }
        },
    ) { vm, articleId ->
        Vocabulary(
            modifier = Modifier.padding(bottom = 56.dp),
            articleId = articleId,
            material = vm.learningMaterial,
            spellingWord = vm.spellingWord,
            selectedIndex = vm.selectedIndex,
            nativeAd = vm.adEndOfStory.nativeAd,
            onEvent = vm::onEvent,
        )
    }
}
