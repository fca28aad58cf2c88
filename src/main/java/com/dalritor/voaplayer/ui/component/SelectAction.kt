/*
 * Wraps a select callback as a function object; each call to it calls select once.
 */
package com.dalritor.voaplayer.ui.component

internal class SelectAction(private val select: () -> Unit) : () -> Unit {
    override fun invoke() {
        select()
    }
}
