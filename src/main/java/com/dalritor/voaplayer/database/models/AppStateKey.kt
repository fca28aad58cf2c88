/*
 * Supplies the fixed primary key that AppState records get by default.
 */
package com.dalritor.voaplayer.database.models

const val AppStateKey = "app-state-key"
