/*
 * States of a listen-repeat run: Initialized and Stopped carry no data, while Start, End and
 * Progress each name their ListenRepeatMode, and Progress also carries a fraction, current and
 * total counts, and the elapsed time.
 */
package com.dalritor.voaplayer.ui.base.data

sealed class ListenRepeatStatus {
    object Initialized: ListenRepeatStatus()
    object Stopped: ListenRepeatStatus()
    data class Start(val mode: ListenRepeatMode): ListenRepeatStatus()
    data class End(val mode: ListenRepeatMode): ListenRepeatStatus()

    data class Progress(
        val mode: ListenRepeatMode,
        val progress: Float,
        val current: Int,
        val total: Int,
        val elapsed: Float
    ): ListenRepeatStatus()
}
