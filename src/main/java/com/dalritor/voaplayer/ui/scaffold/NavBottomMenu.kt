/*
 * Emits, in the given order, one element per navigation entry into whatever layout the caller
 * provides. NavBottomMenu picks each entry's color and dispatches on its type to MenuSelection,
 * MenuLabel or a divider. Only MenuSelection rows react to taps, and they report the tapped item
 * through onChanged. The caller holds the selected item and passes it back in, so the highlight
 * only moves when the caller updates selectedMenuItem.
 */
package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun NavBottomMenu(
    modifier: Modifier = Modifier,
    menuItems: List<NavBottomMenuItem>,
    selectedMenuItem: NavBottomMenuItem,
    onChanged: (NavBottomMenuItem) -> Unit,
) {
    // The leading 24dp gap comes before the first entry whatever its type.
    Spacer(modifier = Modifier.height(24.dp))

    menuItems.forEach { menuItem ->
        val unselectedAlpha = 0.7f
        // The match uses equals(), so the highlight appears only when selectedMenuItem compares
        // equal to an entry; if none match, every entry draws in 70% white.
        val color = when (selectedMenuItem) {
            menuItem -> menuItem.selectedColor
            else -> Color.White.copy(alpha = unselectedAlpha)
        }

        when (menuItem.type) {
            MenuItemType.MENU -> {
                MenuSelection(
                    modifier = modifier,
                    menuItem = menuItem,
                    color = color,
                    onChanged = onChanged
                )
            }

            MenuItemType.LABEL -> {
                MenuLabel(
                    modifier = modifier, menuItem = menuItem
                )
            }

            MenuItemType.DIVIDER -> {
                // The divider builds its own Modifier, so the caller's modifier reaches menu and
                // label rows but not dividers.
                Divider(
                    modifier = Modifier
                        .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 8.dp)
                        .height(1.dp)
                        .fillMaxWidth(),
                    color = Color.White.copy(alpha = 0.2f)
                )
            }
        }
    }
}

@Composable
fun MenuSelection(
    modifier: Modifier = Modifier,
    menuItem: NavBottomMenuItem,
    color: Color,
    onChanged: (NavBottomMenuItem) -> Unit,
) {
    val shape = RoundedCornerShape(16.dp)

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                onClick = remember(onChanged, menuItem) { { onChanged(menuItem) } }
            ),
        shape = shape,
        color = Color.Transparent
    ) {
        Row(
            modifier = modifier
                .padding(start = 16.dp)
                .height(56.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Row's 16dp start padding plus this 16dp spacer put the icon 32dp in, the same
            // inset as the divider's sides.
            Spacer(modifier = Modifier.width(16.dp))

            Icon(
                painter = painterResource(id = menuItem.iconResId),
                contentDescription = "Open",
                tint = color
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The title and the icon share the computed color, so both highlight together.
            Text(
                text = menuItem.title,
                color = color,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * Labels are not clickable and never highlighted, and their text is fixed at the same 70% white as
 * unselected menu entries.
 */
@Composable
fun MenuLabel(
    modifier: Modifier = Modifier,
    menuItem: NavBottomMenuItem,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth(),
        color = Color.Transparent
    ) {
        Row(
            modifier = modifier
                .padding(start = 16.dp)
                .height(56.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no icon, the label text begins 32dp in, where menu icons begin.
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = menuItem.title,
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.body1
            )
        }
    }
}
