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
    val lambda1: @Composable () -> Unit = {}
    val lambda2: @Composable (Boolean) -> Unit = {}
    val lambda3: @Composable () -> Unit = {}
    val lambda4: @Composable () -> Unit = {}
    val lambda5: @Composable () -> Unit = {}
    val lambda6: @Composable () -> Unit = {}
    val lambda7: @Composable (SnackbarData) -> Unit = { ThemedSnackbar(data = it) }
    /**
     * Keep below lambda7: properties initialise in declaration order, so an earlier spot would
     * read lambda7 unassigned.
     */
    val lambda8: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(hostState = it, snackbar = lambda7) }
}
