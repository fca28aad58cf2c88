/*
 * Renders a scrollable list of article digest cards from LiveData, with a fading placeholder when
 * the list is empty and a footer holding an optional native ad and an end-of-list notice. The
 * composable keeps no state of its own beyond the observed values and the scroll position. Every
 * user action (back press, select, save, delete, star toggle, initial refresh) is sent as a
 * VoaplayerEvent through the single onEvent callback. The caller handles those events and feeds
 * updated lists back through articleDigests.
 */
package com.dalritor.voaplayer.ui.screen.mostpopular

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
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

@OptIn(
    ExperimentalAnimationApi::class,
    ExperimentalMaterialApi::class
)
@Composable
fun MostPopular(
    modifier: Modifier = Modifier,
    articleDigests: LiveData<List<ArticleDigest>>,
    nativeAd: LiveData<NativeAd?>,
    onEvent: (VoaplayerEvent) -> Unit
) {
    // The empty-list initial value means the screen treats itself as empty until the LiveData
    // delivers, which drives both the placeholder and the refresh check below.
    val articleDigestsState = articleDigests.observeAsState(initial = emptyList())
    // Starting from null means no ad is drawn until a loaded NativeAd arrives.
    val nativeAdState = nativeAd.observeAsState(initial = null)
    val listState = rememberLazyListState()
    // Remembered with no keys, so the annotated text is built once and reused across
    // recompositions.
    val endOfAllText = remember {
        buildAnnotatedString {
            append("This is an up-to-date Most Popular. You'll see new updates soon!")
        }
    }

    // Back presses do not navigate directly; they ask the event handler to confirm exit, and the
    // lambda is rebuilt only when onEvent changes.
    BackHandler(
        onBack = remember(onEvent) {
            {
                onEvent(VoaplayerEvent.OnConfirmExit)
            }
        }
    )

    // Load the list once when the screen has nothing to show yet
    LaunchedEffect(true) {
        // Keyed on a constant, this runs once when the screen enters composition and checks the
        // value at that moment. isNullOrEmpty also tolerates a null list.
        if (articleDigestsState.value.isNullOrEmpty()) {
            onEvent(VoaplayerEvent.OnRefresh)
        }
    }

    // Visibility follows list emptiness, so the placeholder fades out as soon as the first digests
    // arrive and fades back in if the list is cleared.
    AnimatedVisibility(
        visible = articleDigestsState.value.isEmpty(),
        enter = fadeIn(),
        exit = fadeOut(),
        content = {
            NoContent(
                modifier = modifier.fillMaxSize(),
                drawing = noContentIcon,
                title = "Oops, no content yet",
                message = "Keep calm, take some time. Maybe check your internet connection and try again to refresh."
            )
        }
    )

    // The content lambda is remembered against the State holders rather than their values. It
    // reads .value inside, so list and ad updates still reach the LazyColumn through snapshot
    // reads.
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        content = remember(articleDigestsState, onEvent, nativeAdState, endOfAllText) {
            {
                // Items are keyed by digest id, so each card keeps its identity when the list
                // changes; ids must be unique within the list.
                items(
                    items = articleDigestsState.value,
                    key = { articleDigest ->
                        articleDigest.id
                    },
                    itemContent = { articleDigest ->
                        ArticleDigestCard(
                            article = articleDigest,
                            selected = remember(onEvent) {
                                {
                                    // The id supplied by the card is forwarded unchanged; save and
                                    // delete below also attach this digest's title, and delete
                                    // adds its downloadedAt.
                                    onEvent(VoaplayerEvent.OnSelectArticle(it))
                                }
                            },
                            save = {
                                onEvent(
                                    VoaplayerEvent.OnSaveArticle(
                                        articleId = it,
                                        title = articleDigest.title
                                    )
                                )
                            },
                            delete = {
                                onEvent(
                                    VoaplayerEvent.OnDeleteArticle(
                                        articleId = it,
                                        title = articleDigest.title,
                                        downloadedAt = articleDigest.downloadedAt
                                    )
                                )
                            },
                            toggleStarred = remember(onEvent) {
                                { id, onPerformed ->
                                    onEvent(
                                        VoaplayerEvent.OnToggleStarred(
                                            articleId = id,
                                            onPerformed = onPerformed
                                        )
                                    )
                                }
                            }
                        )
                    }
                )

                // A single trailing item after all cards serves as the footer.
                item {
                    // The footer is skipped for an empty list, so that case shows only the
                    // placeholder.
                    if (articleDigestsState.value.isNotEmpty()) {
                        nativeAdState.value?.let {
                            // The ad appears above the end notice only when one has loaded, with a
                            // 4dp spacer passed as its divider.
                            AdNativeMediumView(
                                divider = {
                                    Spacer(modifier = Modifier.height(4.dp))
                                },
                                nativeAd = it
                            )
                        }
                        // The notice shows whenever there are digests, with or without an ad.
                        EndOfUpdates(message = endOfAllText)
                    }
                }
            }
        }
    )
}
