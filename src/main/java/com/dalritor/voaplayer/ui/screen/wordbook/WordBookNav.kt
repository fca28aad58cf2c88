/*
 * Registers the word book destination in a navigation graph and builds its screen. A Hilt view
 * model supplies LiveData that is observed here as Compose state. Each user action, whether the
 * floating button, a menu choice, the exit confirmation, the shuffle icon or input inside the word
 * list, becomes an event passed to the model's onEvent. The model is given the exit handler and
 * NavController while the screen is composed, so its event handling can navigate or exit. The
 * scaffold holds a snackbar, an app-bar area with the matched word count and a shuffle toggle, and
 * the word list as its content.
 */
package com.dalritor.voaplayer.ui.screen.wordbook

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.event.VoaplayerEvent.OnDefinitionWord
import com.dalritor.voaplayer.event.VoaplayerEvent.OnExit
import com.dalritor.voaplayer.event.VoaplayerEvent.OnExposedHomeMenu
import com.dalritor.voaplayer.event.VoaplayerEvent.OnScreenView
import com.dalritor.voaplayer.event.VoaplayerEvent.OnToggleShuffleWord
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.ui.main.LocalExitHandler
import com.dalritor.voaplayer.ui.main.LocalTopBannerAdUnitId
import com.dalritor.voaplayer.ui.scaffold.HomeScaffold
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem.WordBookMenuItem
import com.dalritor.voaplayer.ui.screen.Screen

@ExperimentalComposeUiApi
@ExperimentalMaterialApi
@ExperimentalAnimationApi
fun NavGraphBuilder.wordBookComposable(navController: NavController) {
    composable(Screen.WordBook.route) {
        // hiltViewModel ties the model to this destination's back stack entry, so the same
        // instance lives across recompositions until that entry is popped.
        val model = hiltViewModel<WordBookViewModel>()
        // Once per visit: the screen view, and the snackbar reset, so a message left in the model
        // is not shown again on entry.
        LaunchedEffect(Unit) {
            model.onEvent(OnScreenView(Screen.WordBook.route))
            model.snackbarMessage.postValue(SnackbarMessage.Nothing)
        }
        // These are set on every composition rather than inside the effect, so the model always
        // holds the current exit handler and controller.
        model.exitHandler = LocalExitHandler.current
        model.navController = navController

        val snackbarMessage by model.snackbarMessage.observeAsState(SnackbarMessage.Nothing)
        // No initial value is given, so requireConfirm is null until the model sets it.
        val requireConfirm by model.requireConfirm.observeAsState()
        // The empty initial label keeps the count row hidden until the model publishes a count.
        val matchedWordCountLabel by model.matchedWordCountLabel.observeAsState("")
        val shuffleWords by model.shuffleWords.observeAsState(false)

        // The ad unit id is provided to everything composed inside this block, including the
        // scaffold's banner.
        CompositionLocalProvider(
            LocalTopBannerAdUnitId provides "ca-app-pub-0000000000000000/0000000000"
        ) {
            HomeScaffold(
                floatingActionButton = {
                    FloatingActionButton(onClick = { model.onEvent(OnDefinitionWord) }) {
                        translateIcon()
                    }
                },
                selectedMenuItem = WordBookMenuItem,
                onNavigate = {
                    navController.navigate(it.route) {
                        // Removing WordBook itself from the back stack means a tab switch replaces
                        // this screen. For example, going from WordBook to another menu item
                        // leaves the new screen in its place rather than stacked on top of it.
                        popUpTo(Screen.WordBook.route) { inclusive = true }
                        // With single top, picking a menu item whose screen is already on top does
                        // not push a second copy of it.
                        launchSingleTop = true
                    }
                },
                onRequireConfirmed = { (_, confirmed) -> model.onEvent(OnExit(confirmed)) },
                snackbarMessage = snackbarMessage,
                requireConfirm = requireConfirm,
                onExposedDrawerMenu = { model.onEvent(OnExposedHomeMenu) },
                controller = { isAppBarVisible ->
                    if (isAppBarVisible) {
                        // The row appears and disappears with an animation as the label changes
                        // between empty and non-empty. It is only considered while the app bar is
                        // visible.
                        AnimatedVisibility(
                            visible = matchedWordCountLabel.isNotEmpty(),
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = matchedWordCountLabel,
                                    modifier = Modifier.padding(vertical = 4.dp),
                                    color = Color.White.copy(alpha = 0.9f),
                                    style = MaterialTheme.typography.body1
                                )

                                Spacer(modifier = Modifier.width(16.dp))

                                // The pair is destructured into a painter and a tint. When shuffle
                                // is on, the shuffle_on drawable is tinted secondaryVariant. When
                                // it is off, the plain drawable is tinted onPrimary.
                                val (icon, iconColor) = if (shuffleWords) {
                                    painterResource(id = R.drawable.shuffle_on) to MaterialTheme.colors.secondaryVariant
                                } else {
                                    painterResource(id = R.drawable.shuffle) to MaterialTheme.colors.onPrimary
                                }
                                Icon(
                                    painter = icon,
                                    contentDescription = "Shuffle words",
                                    modifier = Modifier
                                        .clip(CircleShape)
                                        .clickable {
                                            model.onEvent(OnToggleShuffleWord)
                                        }
                                        .padding(4.dp),
                                    tint = iconColor,
                                )
                            }
                        }
                    }
                }
            ) {
                // The model's event handler is passed as a method reference, so actions from the
                // list go through the same onEvent as the scaffold's actions.
                WordBook(
                    modifier = Modifier.padding(bottom = 56.dp),
                    wordList = model.wordList,
                    selectedWord = model.selectedWord,
                    isPlaying = model.isPlaying,
                    nativeAd = model.adEndOfWordBook.nativeAd,
                    onEvent = model::onEvent,
                )
            }
        }
    }
}
