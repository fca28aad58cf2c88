package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.dalritor.voaplayer.ui.component.ThemedSnackbar

// Composable lambdas shared by the home scaffold.
internal object HomeScaffoldLambdas {
    val defaultFloatingActionButton: @Composable () -> Unit = {}
    val defaultController: @Composable (Boolean) -> Unit = {}
    val defaultContent: @Composable () -> Unit = {}
    val noFabWhileDrawerOpen: @Composable () -> Unit = {}
    val noBottomBar: @Composable () -> Unit = {}
    val themedSnackbar: @Composable (SnackbarData) -> Unit = { ThemedSnackbar(it) }
    /**
     * Keep below themedSnackbar: object properties initialise top to bottom, so moving this up would read
     * themedSnackbar before it is assigned.
     */
    val themedSnackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it, snackbar = themedSnackbar) }
}
