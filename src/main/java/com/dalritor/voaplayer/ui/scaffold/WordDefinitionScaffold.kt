/*
 * Wraps screen content in a Material Scaffold that shows a snackbar for each incoming
 * SnackbarMessage and passes its outcome back to that message's callbacks. While the message is
 * anything but Nothing, the floating action button slot is left empty. Content is drawn inside
 * AdBannerScreen using the theme background.
 */
package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope

import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.ui.component.AdBannerScreen

import kotlinx.coroutines.launch

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun WordDefinitionScaffold(
    floatingActionButton: @Composable () -> Unit = {},
    snackbarMessage: SnackbarMessage = SnackbarMessage.Nothing,
    content: @Composable () -> Unit = {}
) {
    // This state is shared by the effect below and the Scaffold, so snackbars go to the host the
    // Scaffold draws.
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()

    // The floating action button is hidden while a snackbar message is shown
    val fab: @Composable () -> Unit = when (snackbarMessage) {
        SnackbarMessage.Nothing -> {
            floatingActionButton
        }

        else -> {
            {}
        }
    }

    // Keyed on the message, so the effect reruns only when a different message arrives.
    LaunchedEffect(snackbarMessage) {
        if (snackbarMessage !is SnackbarMessage.Nothing) {
            // Launching in the composition scope instead of the effect's own scope means a later
            // message change does not cancel a snackbar already showing.
            coroutineScope.launch {
                val snackbarResult = scaffoldState.snackbarHostState.showSnackbar(
                    message = snackbarMessage.message,
                    actionLabel = snackbarMessage.actionLabel,
                    duration = snackbarMessage.duration
                )
                // showSnackbar suspends until the snackbar is dismissed or its action is pressed,
                // then the matching callback runs.
                when (snackbarResult) {
                    SnackbarResult.Dismissed -> {
                        snackbarMessage.dismissed.invoke()
                    }

                    SnackbarResult.ActionPerformed -> {
                        snackbarMessage.actionPerformed.invoke()
                    }
                }
            }
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { hostState -> SnackbarHost(hostState) },
        floatingActionButton = fab,
        floatingActionButtonPosition = FabPosition.End,
        backgroundColor = MaterialTheme.colors.background,
    ) {
        AdBannerScreen(MaterialTheme.colors.background) {
            content()
        }
    }
}
