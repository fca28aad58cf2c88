/*
 * A shared do-nothing callback, usable wherever a () -> Unit is expected.
 */
package com.dalritor.voaplayer.ui.screen.settings

object NoOpAction : () -> Unit {

    override fun invoke() {}
}
