/*
 * Defines the errorCode value meaning no recognizer error has been recorded.
 */
package com.dalritor.voaplayer.speech

const val NO_ERROR: Int = 0
