package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.dalritor.voaplayer.ui.component.ThemedSnackbar

// Composable lambdas shared by the refreshable home scaffold.
internal object RefreshHomeScaffoldLambdas {
    val lambda1: @Composable () -> Unit = {}
    val lambda2: @Composable (Boolean) -> Unit = {}
    val lambda3: @Composable () -> Unit = {}
    val lambda4: @Composable () -> Unit = {}
    val lambda5: @Composable () -> Unit = {}
    /**
     * Draws each queued message with the themed snackbar.
     */
    val lambda6: @Composable (SnackbarData) -> Unit = { ThemedSnackbar(data = it) }
    /**
     * Must follow lambda6, since object properties initialise in order and an earlier spot would
     * capture lambda6 unassigned.
     */
    val lambda7: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(hostState = it, snackbar = lambda6) }
}
