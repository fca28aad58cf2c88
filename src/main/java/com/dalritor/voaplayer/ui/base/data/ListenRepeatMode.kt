/*
 * The two modes, Listen and Repeat, carried by the Start, End and Progress variants of
 * ListenRepeatStatus.
 */
package com.dalritor.voaplayer.ui.base.data

enum class ListenRepeatMode {
    Listen, Repeat
}
