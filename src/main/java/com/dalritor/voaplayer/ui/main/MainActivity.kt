package com.dalritor.voaplayer.ui.main

import androidx.compose.runtime.compositionLocalOf

import coil.ImageLoader

import com.dalritor.voaplayer.database.dao.ArticleDigestDao
import com.dalritor.voaplayer.preference.VoaplayerPreferences
import com.dalritor.voaplayer.ui.permission.PermissionHandler

/**
 * With no matching provider these reads return null, so callers must null-check.
 */
val LocalCoilImageLoader = compositionLocalOf<ImageLoader?> { null }
/**
 * Readers get width 0 when no provider is present.
 */
val LocalAdWidth = compositionLocalOf<Int> { 0 }
val LocalArticleDigestDao = compositionLocalOf<ArticleDigestDao?> { null }
val LocalPermissionHandler = compositionLocalOf<PermissionHandler?> { null }
val LocalExitHandler = compositionLocalOf<ExitHandler?> { null }
/**
 * A null default keeps "not provided" distinct from false.
 */
val LocalPremiumUser = compositionLocalOf<Boolean?> { null }
val LocalDownloadingList = compositionLocalOf<MutableList<String>> { mutableListOf<String>() }
val LocalTopBannerAdUnitId = compositionLocalOf<String> { "YOUR_TOP_BANNER_AD_UNIT_ID" }
val LocalPreference = compositionLocalOf<VoaplayerPreferences?> { null }
