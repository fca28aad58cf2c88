/*
 * Draws the action label of a settings menu item inside a row and, while the item is disabled, a
 * 16dp progress spinner beside it. ConstraintLayout references tie the spinner's start to the
 * label's end, so the spinner follows the label's width.
 */
package com.dalritor.voaplayer.ui.screen.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
fun RowScope.MenuActionItemTextButtonContent(menuItem: SettingMenuItem, enabled: Boolean) {
    ConstraintLayout(modifier = Modifier) {
        val (textBox, progress) = createRefs()
        // The label is pinned to the layout's start edge, and a null actionLabel is drawn as empty
        // text.
        Text(
            modifier = Modifier.constrainAs(textBox) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            },
            text = menuItem.actionLabel ?: "",
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.button
        )
        // The spinner is composed only when the item is disabled, so enabled items leave the
        // progress reference unused.
        if (!enabled) {
            CircularProgressIndicator(
                modifier = Modifier
                    .constrainAs(progress) {
                        start.linkTo(textBox.end, margin = 8.dp)
                        centerVerticallyTo(parent)
                    }
                    .requiredSize(16.dp, 16.dp),
                color = Color.LightGray.copy(alpha = 0.8f),
                strokeWidth = 2.dp
            )
        }
    }
}
