package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.dalritor.voaplayer.ui.component.ThemedSnackbar

// Composable lambdas shared by the home scaffold.
internal object HomeScaffoldLambdas {
    val lambda1: @Composable () -> Unit = {}
    val lambda2: @Composable (Boolean) -> Unit = {}
    val lambda3: @Composable () -> Unit = {}
    val lambda4: @Composable () -> Unit = {}
    val lambda5: @Composable () -> Unit = {}
    val lambda6: @Composable (SnackbarData) -> Unit = { ThemedSnackbar(it) }
    /**
     * Keep below lambda6: object properties initialise top to bottom, so moving this up would read
     * lambda6 before it is assigned.
     */
    val lambda7: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it, snackbar = lambda6) }
}
