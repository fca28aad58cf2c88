/*
 * Renders the downloaded-articles screen. It observes a LiveData list of article digests and an
 * optional native ad as Compose state. A fading empty-state placeholder appears while the list is
 * empty; otherwise each digest is shown as an action card. Card actions and the system back
 * gesture are not handled here but forwarded as VoaplayerEvent values to the caller's onEvent
 * callback.
 */
package com.dalritor.voaplayer.ui.screen.downloaded

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Beenhere
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.component.AdNativeMediumView
import com.dalritor.voaplayer.ui.component.ArticleActionCard
import com.dalritor.voaplayer.ui.component.NoContent
import com.google.android.gms.ads.nativead.NativeAd

@ExperimentalMaterialApi
@ExperimentalAnimationApi
@Composable
fun Downloaded(
    modifier: Modifier = Modifier,
    articleDigests: LiveData<List<ArticleDigest>>,
    nativeAd: LiveData<NativeAd?>,
    onEvent: (VoaplayerEvent) -> Unit,
) {
    // Starts as an empty list until the LiveData emits, so the placeholder can show briefly on
    // first composition even when downloads exist.
    val observedDigests by articleDigests.observeAsState(listOf())
    val observedNativeAd by nativeAd.observeAsState(null)

    // Remembered across recompositions so the scroll position survives list updates such as a
    // deletion.
    val listState = rememberLazyListState()

    // Back on this screen asks for exit confirmation instead of navigating back.
    BackHandler {
        onEvent(VoaplayerEvent.OnConfirmExit)
    }

    // The placeholder and the LazyColumn are both always composed with the same modifier; with no
    // digests the column has no cards, so only the placeholder is seen.
    AnimatedVisibility(
        visible = observedDigests.isEmpty(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        NoContent(
            modifier = modifier.fillMaxSize(),
            drawing = noDownloadsIcon,
            title = "It's empty in here!",
            message = "You do not have any downloaded stories. Once you have they will appear here.",
        )
    }

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 4.dp, horizontal = 4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        state = listState
    ) {
        // Keying by article id keeps each card's state tied to its article when items are removed
        // or reordered.
        items(
            items = observedDigests,
            key = { it.id }
        ) { digest ->
            ArticleActionCard(
                article = digest,
                open = { articleId, learningBy ->
                    onEvent(VoaplayerEvent.OnSelectArticle(articleId, learningBy))
                },
                save = { },
                delete = {
                    onEvent(VoaplayerEvent.OnDeleteArticle(it, digest.title, digest.downloadedAt))
                },
                toggleStarred = { articleId, onPerformed ->
                    onEvent(VoaplayerEvent.OnToggleStarred(articleId, digest.title, false, onPerformed))
                }
            )
        }

        // Trailing ad, shown only below a non-empty list
        item {
            // The ad item is always in the list; only its content depends on this check, so it
            // renders nothing when the list is empty or no ad has loaded.
            if (observedDigests.isNotEmpty()) {
                observedNativeAd?.let {
                    AdNativeMediumView(divider = { }, nativeAd = it)
                }
            }
        }
    }
}
