package com.dalritor.voaplayer.event

/**
 * Sealed, so a `when` over events in onEvent can be exhaustive without an else branch.
 */
sealed interface VoaplayerEvent {
    data object OnRequirePermissionReadStorage : VoaplayerEvent
    data class OnRequirePermissionRecordAudio(val onGranted: () -> Unit = {}) : VoaplayerEvent
    data class OnToggleReplay(val replay: Boolean) : VoaplayerEvent
    data class OnToggleShowEnglish(val showEnglish: Boolean) : VoaplayerEvent
    data class OnToggleAutoPause(val autoPause: Boolean) : VoaplayerEvent
    data class OnToggleShowTranscript(val showTranscript: Boolean) : VoaplayerEvent
    data class OnToggleShowQuiz(val showQuiz: Boolean) : VoaplayerEvent
    data object OnRecording : VoaplayerEvent
    data class OnClickTranscript(val index: Int) : VoaplayerEvent
    data object OnToggleOption : VoaplayerEvent
    /**
     * Data-class equality compares IntArray by reference, so two events with equal contents are
     * not equal.
     */
    data class OnClickRecord(val array: IntArray) : VoaplayerEvent
    data object OnBack : VoaplayerEvent
    data object OnGoNext : VoaplayerEvent
    data object OnTogglePlayerPanel : VoaplayerEvent
    data object OnTogglePlayerSettings : VoaplayerEvent
    /**
     * The callbacks default to no-ops; lambdas take part in equals by reference.
     */
    data class OnToggleBookmarked(
        val bookmarked: Boolean,
        val onResult: (Boolean) -> Unit = {},
    ) : VoaplayerEvent
    data class OnToggleStarred(
        val starred: Boolean,
        val onResult: (Boolean) -> Unit = {},
    ) : VoaplayerEvent
}
