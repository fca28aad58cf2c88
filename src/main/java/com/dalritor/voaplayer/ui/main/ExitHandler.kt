/*
 * Lets composables close the hosting activity by calling finish on it.
 */
package com.dalritor.voaplayer.ui.main

import androidx.activity.ComponentActivity

class ExitHandler(private val activity: ComponentActivity) {
    fun exit(){
        activity.finish()
    }
}
