/*
 * Plays one video address in a Compose screen through a single ExoPlayer that lives as long as the
 * composable. The player is built once, a keyed effect loads and prepares each new address into
 * it, and a PlayerView hosted in an AndroidView shows it in a black Surface clipped to the shape.
 * Playback errors reach onError as text, and the player is stopped and released when the
 * composable leaves composition.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    videoUrl: String,
    shape: Shape = RoundedCornerShape(0.dp),
    playWhenReady: Boolean = false,
    hideControllerTimeoutMs: Int = 0,
    hideControllerOnTouch: Boolean = false,
    onError: (String) -> Unit = {},
) {
    val context = LocalContext.current
    // Built once and kept across recompositions, so a new videoUrl reuses this player rather than
    // creating another.
    val player = remember {
        SimpleExoPlayer.Builder(context)
            .build()
            .apply {
                repeatMode = Player.REPEAT_MODE_OFF
            }
    }

    // One listener for the player's life, so a new video address adds no second one; it calls the
    // newest onError.
    val currentOnError by rememberUpdatedState(onError)
    val playerListener = remember {
        object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                currentOnError(error.toString())
            }
        }
    }

    // Runs again only when videoUrl changes, and playWhenReady is read here, so changing
    // playWhenReady alone takes effect only with the next address.
    LaunchedEffect(videoUrl) {
        val mediaItem = MediaItem.fromUri(videoUrl)
        player.setMediaItem(mediaItem)
        player.prepare()
        player.addListener(playerListener)
        player.playWhenReady = playWhenReady
    }

    // 离开组合时移除监听，停止并释放播放器
    DisposableEffect(key1 = player) {
        onDispose {
            player.removeListener(playerListener)
            player.stop()
            player.release()
        }
    }

    Surface(
        modifier = modifier,
        shape = shape,
        color = Color.Black,
    ) {
        // The factory runs once, so the controller timeout and touch setting are read only at
        // creation; with the default timeout of 0 the controller stays shown until hidden.
        AndroidView(factory = {
            PlayerView(context).apply {
                this.player = player
                setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
                controllerShowTimeoutMs = hideControllerTimeoutMs
                controllerHideOnTouch = hideControllerOnTouch
                showController()
            }
        })
    }
}
