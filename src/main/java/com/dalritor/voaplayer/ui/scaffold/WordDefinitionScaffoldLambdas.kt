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
    val lambda1: @Composable () -> Unit = {}
    val lambda2: @Composable () -> Unit = {}
    val lambda3: @Composable () -> Unit = {}
    val lambda4: @Composable (SnackbarData) -> Unit = { ThemedSnackbar(it) }
    /**
     * Declared after lambda4 because properties initialise in order; placed above, lambda4 would
     * still be unassigned.
     */
    val lambda5: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it, snackbar = lambda4) }
}
