/*
 * Places an item's icon and title inside the caller's ConstraintLayout. Two new references are
 * created on each call; the icon is tied to the start constraint and the title to the icon's end,
 * so the title's position moves with the icon's width. The link variant only delegates to the
 * action variant, so both kinds of item always line up the same way.
 */
package com.dalritor.voaplayer.ui.screen.settings

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Icon and title of an action item: the icon 16dp from the start, the title 24dp after the icon.
 */
@Composable
fun ConstraintLayoutScope.MenuActionItemLabels(menuItem: SettingMenuItem) {
    val (itemIcon, itemTitle) = createRefs()
    Icon(
        painter = painterResource(menuItem.iconResId),
        contentDescription = menuItem.title,
        modifier = Modifier.constrainAs(itemIcon, StartMarginConstraint),
        tint = menuItem.iconTint
    )
    Text(
        text = menuItem.title,
        modifier = Modifier.constrainAs(itemTitle, IconEndConstraint(itemIcon)),
        style = MaterialTheme.typography.subtitle1
    )
}

/**
 * Icon and title of a link item, placed as in an action item.
 */
@Composable
fun ConstraintLayoutScope.MenuOpenLinkItemLabels(menuItem: SettingMenuItem) = MenuActionItemLabels(menuItem)
