/*
 * Reads the stored app state first, then either writes a default AppState or resets the existing
 * row's update times.
 */
package com.dalritor.voaplayer.database.dao

import com.dalritor.voaplayer.database.models.AppState

/**
 * Inserts the row on first run; later runs keep counts and token but zero both last-updated times.
 */
suspend fun AppStateDao.initialize() {
    val appState = getAppState()
    if (appState == null) {
        insert(AppState())
    } else {
        resetLastUpdatedAt()
    }
}
