/*
 * Returns "s" only for counts above one, so zero reads singular.
 */
package com.dalritor.voaplayer.utils

fun Int.pluralize(): String = if (this > 1) "s" else ""
