package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.dalritor.voaplayer.ui.component.ThemedSnackbar

// Composable lambdas shared by the learning scaffold.
internal object LearningScaffoldLambdas {
    /**
     * Empty slots, each created once, so every use shares one instance.
     */
    val defaultFloatingActionButton: @Composable () -> Unit = {}
    val defaultController: @Composable (Boolean) -> Unit = {}
    val defaultContent: @Composable () -> Unit = {}
    val noFabWhileDrawerOpen: @Composable () -> Unit = {}
    val noFabWhileSnackbarShown: @Composable () -> Unit = {}
    val noBottomBar: @Composable () -> Unit = {}
    val themedSnackbar: @Composable (SnackbarData) -> Unit = { ThemedSnackbar(data = it) }
    /**
     * Keep below themedSnackbar: properties initialise in declaration order, so an earlier spot would
     * read themedSnackbar unassigned.
     */
    val themedSnackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(hostState = it, snackbar = themedSnackbar) }
}
