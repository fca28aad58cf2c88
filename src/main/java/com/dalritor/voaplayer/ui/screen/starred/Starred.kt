/*
 * Renders the starred articles: a fading placeholder when the list is empty, a keyed card per
 * article, and a trailing native ad. Both LiveData inputs are observed as Compose state, so each
 * emission recomposes the screen. Each card's callbacks wrap the article id, the digest's title
 * and, for delete, its download time into events. The placeholder and the LazyColumn are emitted
 * side by side into the same parent rather than chosen by a branch, so the list stays in
 * composition even while it is empty.
 */
package com.dalritor.voaplayer.ui.screen.starred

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
import androidx.compose.material.icons.filled.Star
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

/**
 * Starred articles screen that reports every user action through onEvent. The same modifier is
 * applied to both the empty-state view and the list.
 */
@ExperimentalMaterialApi
@ExperimentalAnimationApi
@Composable
fun Starred(
    modifier: Modifier = Modifier,
    articleDigests: LiveData<List<ArticleDigest>>,
    nativeAd: LiveData<NativeAd?>,
    onEvent: (VoaplayerEvent) -> Unit
) {
    // Starts as an empty list, so the empty-state view shows until the LiveData first emits.
    val digestList by articleDigests.observeAsState(emptyList())
    // Stays null until an ad is delivered, and the trailing ad slot renders nothing meanwhile.
    val nativeAd by nativeAd.observeAsState(null)
    // Remembered across recompositions, so the scroll position holds when the list changes, for
    // example after one card is unstarred and the list shrinks.
    val lazyListState = rememberLazyListState()

    // Overrides the default back behaviour, so back on this screen only raises an
    // exit-confirmation event.
    BackHandler {
        // No other back action runs here, so what leaving the screen does rests entirely on how
        // the exit confirmation is handled.
        onEvent(VoaplayerEvent.OnConfirmExit)
    }

    // Visible exactly when the list has no rows, so the placeholder and the cards never show
    // together.
    AnimatedVisibility(
        visible = digestList.isEmpty(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The icon slot receives the shared lambda from StarredLambdas, so the same instance is
        // passed on every recomposition.
        NoContent(
            modifier.fillMaxSize(),
            StarredLambdas.nothingStarredIcon,
            title = "Nothing starred yet",
            message = "Stories you starred will appear here. Let's get some starred."
        )
    }
    // The positional arguments are modifier, state, contentPadding and reverseLayout; false keeps
    // the first article at the top. In each card, the starred toggle always sends true as its
    // third argument and passes the card's onFinally on unchanged.
    LazyColumn(
        modifier,
        lazyListState,
        PaddingValues(horizontal = 4.dp, vertical = 4.dp),
        false,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Keying by id keeps each card's state attached to its article when the list changes. Ids
        // must be unique, because LazyColumn rejects duplicate keys.
        items(
            items = digestList,
            key = { it.id }
        ) { articleDigest ->
            ArticleActionCard(
                article = articleDigest,
                open = { articleId, learningBy ->
                    onEvent(
                        VoaplayerEvent.OnSelectArticle(
                            articleId,
                            learningBy
                        )
                    )
                },
                save = { articleId ->
                    onEvent(
                        VoaplayerEvent.OnSaveArticle(
                            articleId,
                            articleDigest.title
                        )
                    )
                },
                delete = { articleId ->
                    onEvent(
                        VoaplayerEvent.OnDeleteArticle(
                            articleId,
                            articleDigest.title,
                            articleDigest.downloadedAt
                        )
                    )
                },
                toggleStarred = { articleId, onFinally ->
                    onEvent(
                        VoaplayerEvent.OnToggleStarred(
                            articleId,
                            articleDigest.title,
                            true,
                            onFinally
                        )
                    )
                }
            )
        }
        // Trailing ad, shown only below a non-empty list
        item {
            // A delegated property cannot be smart-cast, so the non-null assertion below relies on
            // this check.
            if (digestList.isNotEmpty() && nativeAd != null) {
                // The empty divider lambda draws nothing above the ad.
                AdNativeMediumView(
                    divider = {},
                    nativeAd = nativeAd!!
                )
            }
        }
    }
}
