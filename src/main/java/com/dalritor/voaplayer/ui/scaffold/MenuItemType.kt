/*
 * Names the three kinds of entry a menu can hold; each NavBottomMenuItem entry is tagged with one
 * of them.
 */
package com.dalritor.voaplayer.ui.scaffold

enum class MenuItemType {
    MENU,
    DIVIDER,
    LABEL
}
