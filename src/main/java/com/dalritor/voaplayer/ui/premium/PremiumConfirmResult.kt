/*
 * Three constants, in ordinal order Close, ShowDetails, then GetMoreTrials.
 */
package com.dalritor.voaplayer.ui.premium

enum class PremiumConfirmResult {
    Close,
    ShowDetails,
    GetMoreTrials
}
