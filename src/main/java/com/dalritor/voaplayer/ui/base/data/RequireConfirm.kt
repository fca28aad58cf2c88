/*
 * Confirmation prompts whose title and message default to empty strings; Quit sets only the
 * message.
 */
package com.dalritor.voaplayer.ui.base.data

sealed class RequireConfirm(val title: String = "", val message: String = "") {
    object Quit: RequireConfirm(message = "Are you sure want to quit?")
}
