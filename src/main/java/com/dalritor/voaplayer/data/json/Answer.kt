/*
 * Serializable answer choice, holding its text and whether it is correct.
 */
package com.dalritor.voaplayer.data.json

import kotlinx.serialization.Serializable

@Serializable
data class Answer(val correct: Boolean, val text: String)
