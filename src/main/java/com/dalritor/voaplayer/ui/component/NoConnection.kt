/*
 * Fills all available space with the shared NoContent layout, passing it a no-connection drawing
 * plus a fixed title and a message asking the user to check the network.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun NoConnection(modifier: Modifier = Modifier) {
    NoContent(
        modifier.fillMaxSize(),
        drawing = NoConnectionLambdas.noConnectionIcon,
        title = "No Internet connection",
        message = "Oops, unable to load story. Please check your network, and maybe go back and try again?"
    )
}
