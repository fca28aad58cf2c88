package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.dalritor.voaplayer.ui.component.ThemedSnackbar

// Composable lambdas shared by the refreshable home scaffold.
internal object RefreshHomeScaffoldLambdas {
    val defaultFloatingActionButton: @Composable () -> Unit = {}
    val defaultController: @Composable (Boolean) -> Unit = {}
    val defaultContent: @Composable () -> Unit = {}
    val noFabWhileDrawerOpen: @Composable () -> Unit = {}
    val noBottomBar: @Composable () -> Unit = {}
    /**
     * Draws each queued message with the themed snackbar.
     */
    val themedSnackbar: @Composable (SnackbarData) -> Unit = { ThemedSnackbar(data = it) }
    /**
     * Must follow themedSnackbar, since object properties initialise in order and an earlier spot would
     * capture themedSnackbar unassigned.
     */
    val themedSnackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(hostState = it, snackbar = themedSnackbar) }
}
