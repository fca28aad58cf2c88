/*
 * Word definition preparation states: in progress, done, or failed with a message and optional
 * exception.
 */
package com.dalritor.voaplayer.ui.base.data

sealed class WordDefinitionPreparingResult {
    object Preparing : WordDefinitionPreparingResult()

    object Success : WordDefinitionPreparingResult()
    data class Error(val message: String, val cause: Exception? = null) :
        WordDefinitionPreparingResult()
}
