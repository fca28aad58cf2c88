/*
 * Runs the download step for one article. It asks for the download through onEvent once per
 * article id, then follows the observed result: a loading view, a full-size no-connection view on
 * error, or an OnDownloaded event on success.
 */
package com.dalritor.voaplayer.ui.screen.download

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.LiveData
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.data.DownloadResult
import com.dalritor.voaplayer.ui.component.Loading
import com.dalritor.voaplayer.ui.component.NoConnection

@Composable
fun Download(
    modifier: Modifier = Modifier,
    onEvent: (VoaplayerEvent) -> Unit,
    articleId: String,
    downloadResult: LiveData<DownloadResult>
) {
    // State stays null until the LiveData emits, so the empty else branch draws nothing at first.
    val state by downloadResult.observeAsState()

    // Keyed on articleId, so the request runs when this first enters composition and again only if
    // the id changes.
    LaunchedEffect(key1 = articleId) {
        onEvent(VoaplayerEvent.OnDownload(articleId))
    }

    when (state) {
        is DownloadResult.Loading -> {
            Loading(modifier = modifier)
        }

        is DownloadResult.Success -> {
            // Nothing is drawn for success; the caller is told through OnDownloaded instead.
            onEvent(VoaplayerEvent.OnDownloaded(articleId))
        }

        is DownloadResult.Error -> {
            NoConnection(modifier = modifier.fillMaxSize())
        }

        else -> {}
    }
}
