/*
 * Builds the settings screen in Compose. Settings turns the app-state and ad-loading LiveData into
 * Compose state, can install a back handler that raises a confirm-exit event, and passes
 * everything to SettingsContent with a medium content alpha. MenuSection, MenuActionItem and
 * MenuOpenLinkItem are row building blocks: a section heading, a card whose lower details area
 * takes an action, and a card that is clickable as a whole to open a link.
 */
package com.dalritor.voaplayer.ui.screen.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.LiveData
import com.dalritor.voaplayer.database.models.AppState
import com.dalritor.voaplayer.event.VoaplayerEvent

@Composable
fun Settings(
    modifier: Modifier = Modifier,
    disableNavigation: Boolean = false,
    appState: LiveData<AppState>,
    version: String,
    applicationId: String,
    openUrl: (String) -> Unit,
    sendEmail: () -> Unit,
    isLoadingAd : LiveData<Boolean>,
    onEvent: (VoaplayerEvent) -> Unit
) {
    // The initial value of false means ads count as not loading until the LiveData first emits.
    val isLoadingAdState = isLoadingAd.observeAsState(initial = false)
    // A default AppState is shown until the first emission, so the content always has a non-null
    // state to read.
    val appStateState = appState.observeAsState(
        initial = AppState()
    )

    // When navigation is disabled, no BackHandler is registered, so back presses go to any outer
    // handler or the default behaviour.
    if (!disableNavigation) {
        // Back press asks the user to confirm leaving the app
        val onBack = remember(onEvent) {
            {
                onEvent(VoaplayerEvent.OnConfirmExit)
            }
        }
        // The callback is remembered with onEvent as its key, so it is rebuilt only when onEvent
        // changes, not on every recomposition.
        BackHandler(onBack = onBack)
    }

    Surface(
        modifier = modifier.padding(top = 4.dp),
        color = MaterialTheme.colors.background
    ) {
        // Content that reads LocalContentAlpha inside the settings is drawn at medium emphasis.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            SettingsContent(
                onEvent = onEvent,
                openUrl = openUrl,
                applicationId = applicationId,
                sendEmail = sendEmail,
                version = version,
                appStateState = appStateState,
                isLoadingAdState = isLoadingAdState
            )
        }
    }
}

@Composable
fun MenuSection(
    name: String
) {
    Box(
        modifier = Modifier.padding(
            horizontal = 20.dp,
            vertical = 8.dp
        )
    ) {
        Text(
            text = name,
            style = (MaterialTheme.typography.button).copy(
                fontSize = 16.sp
            )
        )
    }
}

@Composable
fun MenuActionItem(
    modifier: Modifier = Modifier,
    menuItem: SettingMenuItem,
    enabled: Boolean = true,
    performAction: () -> Unit = {}
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp)
    ) {
        Column {
            // The 12dp spacer gives the labels top padding. The link item uses a fixed height
            // instead.
            Spacer(modifier = Modifier.height(12.dp))
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
            ) {
                MenuActionItemLabels(menuItem = menuItem)
            }
            // The 60dp start padding indents the details under the label row, and the bottom
            // padding separates them from the card edge.
            Surface(
                modifier = Modifier.padding(
                    start = 60.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
            ) {
                MenuActionItemDetails(
                    menuItem = menuItem,
                    performAction = performAction,
                    enabled = enabled
                )
            }
        }
    }
}

@Composable
fun MenuOpenLinkItem(
    modifier: Modifier = Modifier,
    menuItem: SettingMenuItem,
    openLink: () -> Unit = {}
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp)
            .clickable(onClick = remember(openLink) { { openLink() } })
    ) {
        Column {
            ConstraintLayout(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth()
            ) {
                MenuOpenLinkItemLabels(menuItem = menuItem)
            }
        }
    }
}
