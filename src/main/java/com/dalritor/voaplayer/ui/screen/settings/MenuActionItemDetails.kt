/*
 * Renders the body of a settings action item: each message becomes a body2 paragraph, with 8dp
 * between children, and a TextButton follows when the item has an action label.
 */
package com.dalritor.voaplayer.ui.screen.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

/**
 * The item's messages, one paragraph each, then its action button when it has an action label.
 * While disabled the button shows a spinner and a press does nothing.
 */
@Composable
fun MenuActionItemDetails(
    menuItem: SettingMenuItem,
    performAction: () -> Unit,
    enabled: Boolean
) {
    // Keyed on performAction, the wrapper is rebuilt only when a different action lambda arrives,
    // so the button keeps a stable onClick across recompositions.
    val onClick = remember(performAction) { PerformActionCallback(performAction) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        menuItem.messages.forEach { message ->
            Text(
                text = message,
                style = MaterialTheme.typography.body2
            )
        }
        // An item with messages but no action label shows only its text.
        if (menuItem.actionLabel != null) {
            // While disabled, the shared NoOpAction replaces onClick, so the button stays
            // pressable but runs nothing; the content receives the same flag to draw its disabled
            // state.
            TextButton(onClick = if (enabled) onClick else NoOpAction) {
                MenuActionItemTextButtonContent(menuItem = menuItem, enabled = enabled)
            }
        }
    }
}
