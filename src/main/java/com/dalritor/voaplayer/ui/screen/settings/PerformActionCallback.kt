/*
 * A callback object that forwards each invocation to the wrapped performAction function.
 */
package com.dalritor.voaplayer.ui.screen.settings

class PerformActionCallback(private val performAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        performAction()
    }
}
