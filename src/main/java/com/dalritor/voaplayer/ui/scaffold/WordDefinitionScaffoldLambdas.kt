package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.dalritor.voaplayer.ui.component.ThemedSnackbar

// Composable lambdas shared by the word definition scaffold.
internal object WordDefinitionScaffoldLambdas {
    /**
     * Empty slots that draw nothing.
     */
    val defaultFloatingActionButton: @Composable () -> Unit = {}
    val defaultContent: @Composable () -> Unit = {}
    val noFabWhileSnackbarShown: @Composable () -> Unit = {}
    val themedSnackbar: @Composable (SnackbarData) -> Unit = { ThemedSnackbar(it) }
    /**
     * Declared after themedSnackbar because properties initialise in order; placed above, themedSnackbar would
     * still be unassigned.
     */
    val themedSnackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it, snackbar = themedSnackbar) }
}
