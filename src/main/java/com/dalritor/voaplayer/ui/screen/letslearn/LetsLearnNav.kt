/*
 * Registers the lessons screen as a navigation destination. The NavGraphBuilder extension adds a
 * composable for the LetsLearn route that gets a Hilt view model, gives it the exit handler and
 * nav controller, and turns its LiveData into Compose state. That state feeds HomeScaffold, which
 * shows the lesson list as its content and, when expanded, a clickable level label in its
 * controller slot. User actions return to the view model as VoaplayerEvent values through onEvent.
 * Bottom-menu taps navigate to another tab and remove this screen from the back stack.
 */
package com.dalritor.voaplayer.ui.screen.letslearn

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.compose.runtime.livedata.observeAsState

import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.ui.main.LocalExitHandler
import com.dalritor.voaplayer.ui.scaffold.HomeScaffold
import com.dalritor.voaplayer.ui.scaffold.NavBottomMenuItem
import com.dalritor.voaplayer.ui.screen.Screen

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
fun NavGraphBuilder.letsLearnComposable(
    navController: NavController
) {
    composable(route = Screen.LetsLearn.route) {
        //DEPENDENCIES
        val viewModel = hiltViewModel<LetsLearnViewModel>()
        // Once per visit, not on every recomposition: the screen-view event, and any earlier
        // message cleared. postValue hands the value to the main thread later, so the observer
        // below may briefly see the old value.
        LaunchedEffect(Unit) {
            viewModel.onEvent(VoaplayerEvent.OnScreenView(Screen.LetsLearn.route))
            viewModel.snackbarMessage.postValue(SnackbarMessage.Nothing)
        }
        // These assignments run on every composition, so the view model always holds the exit
        // handler and nav controller from the latest composition rather than stale ones from an
        // earlier visit.
        viewModel.exitHandler = LocalExitHandler.current
        //NAV
        viewModel.navController = navController

        //OBSERVABLES
        val snackbarMessage = viewModel.snackbarMessage.observeAsState(SnackbarMessage.Nothing)
        // No initial value is given, so this is null until the LiveData has a value, and the null
        // is passed to HomeScaffold unchanged.
        val requireConfirm = viewModel.requireConfirm.observeAsState()
        // The initial value of 1 applies only until the LiveData delivers a level, so the label
        // first reads "Level 1".
        val lessonLevel = viewModel.currentLessonLevel.observeAsState(initial = 1)
        // The drawer starts open only while the exposedHomeMenu preference is false; once it is
        // true, the drawer starts closed.
        val initialModalDrawer =
            if (viewModel.preferences.exposedHomeMenu) BottomDrawerValue.Closed else BottomDrawerValue.Open

        // onRequireConfirmed passes only the second element of the confirmed pair into OnExit.
        HomeScaffold(
            selectedMenuItem = NavBottomMenuItem.LetsLearnMenuItem,
            requireConfirm = requireConfirm.value,
            onRequireConfirmed = { pair -> viewModel.onEvent(VoaplayerEvent.OnExit(pair.second)) },
            onNavigate = { menuItem: NavBottomMenuItem ->
                navController.navigate(menuItem.route) {
                    // Popping inclusively removes LetsLearn and every entry above it, so Back from
                    // the new tab does not return here. launchSingleTop stops a second copy of the
                    // target from being pushed when it is already on top.
                    popUpTo(Screen.LetsLearn.route) { inclusive = true }
                    launchSingleTop = true
                }
            },
            snackbarMessage = snackbarMessage.value,
            initDrawerState = initialModalDrawer,
            onExposedDrawerMenu = {
                viewModel.onEvent(VoaplayerEvent.OnExposedHomeMenu)
            },
            content = {
                LetsLearn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 56.dp),
                    lessons = viewModel.lessons,
                    searchText = viewModel.searchText,
                    nativeAd = viewModel.adEndOfUpdates.nativeAd,
                    onEvent = viewModel::onEvent
                )
            },
            controller = { expanded ->
                if (expanded) {
                    // The row is composed only while the controller is expanded. A tap sends
                    // OnToggleLessonLevel, and the resulting level reaches the text below through
                    // the currentLessonLevel observer.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .clickable(
                                onClick = {
                                    viewModel.onEvent(
                                        VoaplayerEvent.OnToggleLessonLevel
                                    )
                                }
                            )
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            text = "Level ${lessonLevel.value}",
                            color = MaterialTheme.colors.secondaryVariant,
                            style = MaterialTheme.typography.body1.copy(
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }
            }
        )
    }
}
