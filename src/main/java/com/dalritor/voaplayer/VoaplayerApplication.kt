package com.dalritor.voaplayer

import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt generates the Hilt_VoaplayerApplication base class from this annotation.
 */
@HiltAndroidApp
class VoaplayerApplication: Hilt_VoaplayerApplication()
