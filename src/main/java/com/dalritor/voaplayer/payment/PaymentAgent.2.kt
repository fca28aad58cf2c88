package com.dalritor.voaplayer.payment

/**
 * Quantities granted by the reward trial pack, one per item type.
 */
const val RewardTrialPackStarCount = 3
const val RewardTrialPackDownloadCount = 2
const val RewardTrialPackBookmarkCount = 5
