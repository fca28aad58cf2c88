/*
 * Renders a feed of article digests that it reads from LiveData, and reports every user action as
 * a VoaplayerEvent through onEvent. The list, scroll request and native ad are each observed as
 * Compose state. On entry, an empty list triggers a refresh request. An empty list also fades in a
 * placeholder. A footer with an optional ad and an end message closes the list.
 */
package com.dalritor.voaplayer.ui.screen.whatsnew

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
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData

import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.component.AdNativeMediumView
import com.dalritor.voaplayer.ui.component.ArticleDigestCard
import com.dalritor.voaplayer.ui.component.EndOfUpdates
import com.dalritor.voaplayer.ui.component.NoContent
import com.google.android.gms.ads.nativead.NativeAd

@ExperimentalMaterialApi
@ExperimentalAnimationApi
@Composable
fun WhatsNew(
    modifier: Modifier = Modifier,
    articleDigests: LiveData<List<ArticleDigest>>,
    indexToScroll: LiveData<Int>,
    nativeAd: LiveData<NativeAd?>,
    onEvent: (VoaplayerEvent) -> Unit
) {
    // Starts as an empty list until the LiveData emits, so the placeholder shows and the refresh
    // check below fires.
    val articleDigestState = articleDigests.observeAsState(listOf())

    // -1 means no scroll has been requested, and the scroll effect skips it.
    val indexToScrollState = indexToScroll.observeAsState(-1)

    val nativeAdState = nativeAd.observeAsState()

    val lazyListState = rememberLazyListState()

    // Back presses are sent to the caller as an exit confirmation instead of popping the screen.
    BackHandler {
        onEvent(VoaplayerEvent.OnConfirmExit)
    }

    val atEndOfNewsfeedMessage = remember {
        buildAnnotatedString {
            append("You've reached the end of the latest updates. We hope you enjoyed the updates here on " +
                    "Read, Listen and Learn, and we'll keep you up to date with any story!")
        }
    }

    // Keyed on the State holder rather than its value, so a changing list does not restart it. It
    // reads the list only when launched, so an initial empty list requests a refresh.
    LaunchedEffect(key1 = articleDigestState) {
        if (articleDigestState.value.isEmpty()) {
            onEvent(VoaplayerEvent.OnRefresh)
        }
    }

    // Reruns only when the observed index changes to a different value.
    LaunchedEffect(key1 = indexToScrollState.value) {
        val targetIdx = 0
        // Any non-negative value scrolls to item 0. For example, an index of 7 animates to the top
        // and reports OnScrolledToIndex(0).
        if (indexToScrollState.value > -1) {
            lazyListState.animateScrollToItem(targetIdx, scrollOffset = 0)
            onEvent(VoaplayerEvent.OnScrolledToIndex(targetIdx))
        }
    }

    // Sits beside the LazyColumn rather than replacing it. The column stays composed but has no
    // items while the list is empty.
    AnimatedVisibility(
        visible = articleDigestState.value.isEmpty(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        NoContent(
            modifier.fillMaxSize(),
            WhatsNewLambdas.noContentIcon,
            "Oops, no content yet",
            "Keep calm, take some time. Maybe check your internet connection and try again to refresh."
        )
    }

    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        contentPadding = PaddingValues(vertical = 4.dp, horizontal = 4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Stable ids keep each card's state tied to its digest as the list updates; Compose
        // rejects duplicate keys.
        items(articleDigestState.value, key = { it.id }) { digest ->
            ArticleDigestCard(
                digest,
                { articleId ->
                    onEvent(VoaplayerEvent.OnSelectArticle(articleId))
                },
                { articleId ->
                    onEvent(VoaplayerEvent.OnSaveArticle(articleId, digest.title))
                },
                { articleId ->
                    onEvent(VoaplayerEvent.OnDeleteArticle(articleId, digest.title, digest.downloadedAt))
                },
                { articleId, onPerformed ->
                    onEvent(VoaplayerEvent.OnToggleStarred(articleId, onPerformed = onPerformed))
                }
            )
        }
        // Footer with the optional native ad and the end-of-updates message
        item {
            // Hidden while the list is empty, so the end message never appears alongside the
            // placeholder.
            if (articleDigestState.value.isNotEmpty()) {
                val ad = nativeAdState.value
                if (ad != null) {
                    // Shown only once an ad has been delivered.
                    AdNativeMediumView(Modifier, { }, ad)
                }
                EndOfUpdates(Modifier, atEndOfNewsfeedMessage)
            }
        }
    }
}
