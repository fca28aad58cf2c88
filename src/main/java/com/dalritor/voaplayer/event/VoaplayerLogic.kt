/*
 * Implementers receive every UI action as one VoaplayerEvent through onEvent.
 */
package com.dalritor.voaplayer.event

interface VoaplayerLogic {
    fun onEvent(event: VoaplayerEvent)
}
