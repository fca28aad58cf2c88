/*
 * Gives typed access to the app's settings, stored in the application's default SharedPreferences
 * under the keys above. Each getter reads its key with a fixed default, so a setting that was
 * never written reads as that default. Each setter writes its key with apply(), which updates the
 * in-memory value at once and saves it to disk in the background, so a read right after a write
 * sees the new value. The two menu-exposure flags take their defaults from learningBy and
 * startDestination, so those settings decide the flags until the flags themselves are written.
 */
package com.dalritor.voaplayer.preference

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.dalritor.voaplayer.ui.screen.Screen
import javax.inject.Inject

/**
 * These strings are the stored keys, so renaming one makes any value already saved under the old
 * key unreadable.
 */
private const val PLAYBACK_SPEED = "playback_speed"
private const val LEARNING_BY = "learning_by"
private const val START_DESTINATION = "start_destination"
private const val REPEAT_PLAYING = "repeat_playing"
private const val LISTEN_REPEAT_COUNT = "listen_repeat_count"
private const val AD_BANNER_CLICKED_TIMESTAMP = "ad_banner_clicked_timestamp"
private const val EXPOSED_LEARNING_BY_MENU = "exposed_learning_by_menu"
private const val EXPOSED_HOME_MENU = "exposed_home_menu"
private const val LESSON_LEVEL = "lesson_level"
private const val WORD_BOOK_SHUFFLE_WORDS = "word_book_shuffle_words"

class VoaplayerPreferences @Inject constructor(application: Application) {
    /**
     * One SharedPreferences instance from the Application context serves every property, so all
     * instances of this class read and write the same file.
     */
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    var playbackSpeed: Float
        get() = sharedPreferences.getFloat(PLAYBACK_SPEED, 1.0f)
        set(value) {
            sharedPreferences.edit().putFloat(PLAYBACK_SPEED, value).apply()
        }

    var learningBy: String
        get() = sharedPreferences.getString(LEARNING_BY, Screen.Listening.route)!!
        set(value) {
            sharedPreferences.edit().putString(LEARNING_BY, value).apply()
        }

    var startDestination: String
        get() = sharedPreferences.getString(START_DESTINATION, Screen.WhatsNew.route)!!
        set(value) {
            sharedPreferences.edit().putString(START_DESTINATION, value).apply()
        }

    var repeatPlaying: Boolean
        get() = sharedPreferences.getBoolean(REPEAT_PLAYING, false)
        set(value) {
            sharedPreferences.edit().putBoolean(REPEAT_PLAYING, value).apply()
        }

    var listenRepeatCount: Int
        get() = sharedPreferences.getInt(LISTEN_REPEAT_COUNT, 1)
        set(value) {
            sharedPreferences.edit().putInt(LISTEN_REPEAT_COUNT, value).apply()
        }

    var adBannerClickedTimestamp: Long
        get() = sharedPreferences.getLong(AD_BANNER_CLICKED_TIMESTAMP, 0)
        set(value) {
            sharedPreferences.edit().putLong(AD_BANNER_CLICKED_TIMESTAMP, value).apply()
        }

    // Defaults to exposed when the user already picked a non-default learning mode
    var exposedLearningByMenu: Boolean
        get() = sharedPreferences.getBoolean(EXPOSED_LEARNING_BY_MENU, learningBy != Screen.Listening.route)
        set(value) {
            sharedPreferences.edit().putBoolean(EXPOSED_LEARNING_BY_MENU, value).apply()
        }

    // Defaults to exposed when the user already picked a non-default start screen
    var exposedHomeMenu: Boolean
        get() = sharedPreferences.getBoolean(EXPOSED_HOME_MENU, startDestination != Screen.WhatsNew.route)
        set(value) {
            sharedPreferences.edit().putBoolean(EXPOSED_HOME_MENU, value).apply()
        }

    var lessonLevel: Int
        get() = sharedPreferences.getInt(LESSON_LEVEL, 1)
        set(value) {
            sharedPreferences.edit().putInt(LESSON_LEVEL, value).apply()
        }

    var wordBookShuffleWords: Boolean
        get() = sharedPreferences.getBoolean(WORD_BOOK_SHUFFLE_WORDS, false)
        set(value) {
            sharedPreferences.edit().putBoolean(WORD_BOOK_SHUFFLE_WORDS, value).apply()
        }
}
