package com.dalritor.voaplayer

import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt generates the Hilt_VoaplayerApplication base class from this annotation.
 */
@HiltAndroidApp
class VoaplayerApplication: Hilt_VoaplayerApplication() {
    /**
     * Builds the default FirebaseApp, which Firebase.analytics needs, from the google_app_id ...
     * string resources (the values a google-services file gives), as Firebase's init provider
     * would where library manifests are merged.
     */
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
    }
}
