/*
 * Loads one bundled sound clip into a SoundPool at construction, and each play call replays that
 * same clip.
 */
package com.dalritor.voaplayer.sound

import android.content.Context
import android.media.SoundPool
import com.dalritor.voaplayer.R
import javax.inject.Inject

class SoundEffect @Inject constructor(context: Context) {
    private var soundPool: SoundPool? = SoundPool.Builder().build()
    private var soundLevelUpID = -1

    init {
        soundPool?.let {
            soundLevelUpID = it.load(context, R.raw.levelup, 1)
        }
    }

    fun play(effect: String = "") {
        // Plays at 0.7 volume on both channels, priority 0, no loop, normal rate.
        soundPool?.play(soundLevelUpID, 0.7f, 0.7f, 0, 0, 1.0f)
    }
}
