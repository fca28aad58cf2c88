/*
 * Renders a listen-and-repeat screen for one article: a fixed title card above a lazy list that
 * holds a stats header, one swipeable row per sentence, and a trailing native ad slot. All inputs
 * arrive as LiveData observed into Compose state. Every user action (load, close, select, bookmark
 * toggle, clip text) is sent through the single onEvent callback rather than changing state here.
 * While forceScrollTo is true, each recomposition checks whether the selected sentence is off
 * screen or near the bottom and, if so, jumps the list to keep it in view.
 */
package com.dalritor.voaplayer.ui.screen.listenrepeat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.data.learning.ListeningMaterial
import com.dalritor.voaplayer.database.models.BookmarkedSentence
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.data.ListenRepeatStatus
import com.dalritor.voaplayer.ui.component.AdNativeMediumView
import com.dalritor.voaplayer.ui.component.ClosableTitle
import com.dalritor.voaplayer.ui.component.IndexedSentence
import com.dalritor.voaplayer.ui.component.ListenRepeatStatusIndicator
import com.dalritor.voaplayer.ui.component.StatsGrid
import com.dalritor.voaplayer.ui.component.SwipeableSurface
import com.dalritor.voaplayer.ui.theme.BookmarkedColor
import com.dalritor.voaplayer.utils.fillToGridSize
import com.dalritor.voaplayer.utils.isBookmarked
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.launch

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun ListenRepeat(
    modifier: Modifier = Modifier,
    articleId: String,
    material: LiveData<ListeningMaterial>,
    bookmarkedSentences: LiveData<List<BookmarkedSentence>>,
    selectedIndex: LiveData<Int>,
    forceScrollTo: LiveData<Boolean>,
    status: LiveData<ListenRepeatStatus>,
    nativeAd: LiveData<NativeAd?>,
    onEvent: (VoaplayerEvent) -> Unit
) {
    // These initial values apply until each LiveData emits: empty material, no bookmarks, index -1
    // (which matches no row, so nothing is selected), no forced scroll, Initialized status and no
    // ad.
    val materialState = material.observeAsState(ListeningMaterial())
    val bookmarkedSentencesState = bookmarkedSentences.observeAsState(listOf())
    val selectedIndexState = selectedIndex.observeAsState(-1)
    val forceScrollToState = forceScrollTo.observeAsState(false)
    val listenRepeatStatusState = status.observeAsState(ListenRepeatStatus.Initialized)
    val nativeAdState = nativeAd.observeAsState(null)

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Keyed on articleId, so OnLoad is sent on first composition and again only when the id
    // changes, not on every recomposition.
    LaunchedEffect(articleId) {
        onEvent(VoaplayerEvent.OnLoad(articleId))
    }

    // derivedStateOf reads the list layout and the selected index, so the result updates as the
    // list scrolls or the selection moves. It is empty when the selected row is not laid out or
    // the index is -1.
    val visibleSelectedItems by remember(selectedIndexState) {
        derivedStateOf {
            listState.layoutInfo
                .visibleItemsInfo.filter { it.index == selectedIndexState.value }
        }
    }

    // This check runs in composition, not in an effect, so a scroll may be launched on every
    // recomposition while forceScrollTo stays true.
    if (forceScrollToState.value) {
        if (visibleSelectedItems.isEmpty()) {
            coroutineScope.launch {
                // The stats header is list item 0, so sentence i is item i + 1, and minOf caps the
                // target at sentences.size, the last sentence's item. For example, with 10
                // sentences and selectedIndex 4 this scrolls to item 5, putting sentence 4 at the
                // top.
                listState.scrollToItem(
                    minOf(selectedIndexState.value + 1, materialState.value.sentences.size),
                    0
                )
            }
        } else if (!visibleSelectedItems.isEmpty()) {
            // This is the bottom edge of the selected row, in pixels within the viewport.
            val firstItemEnd = visibleSelectedItems.first().offset + visibleSelectedItems.first().size
            // The bottom 200 dp of the viewport acts as a margin. For example, a viewport end of
            // 2000 px at density 2.0 gives 2000 - 400 = 1600, so a row ending at 1700 px triggers
            // a scroll.
            val viewportEndOffset = listState.layoutInfo.viewportEndOffset - with(LocalDensity.current) { 200.dp.toPx() }
            // A row ending above the margin is left alone, so the list does not jump while the
            // selection is comfortably visible.
            if (viewportEndOffset < firstItemEnd) {
                coroutineScope.launch {
                    listState.scrollToItem(
                        minOf(selectedIndexState.value + 1, materialState.value.sentences.size),
                        0
                    )
                }
            }
        }
    }

    Surface(
        modifier = modifier.padding(horizontal = 4.dp, vertical = 4.dp)
    ) {
        Column {
            Card(
                elevation = 0.dp
            ) {
                ClosableTitle(
                    Modifier.padding(8.dp),
                    title = materialState.value.title,
                    articleId = materialState.value.articleId,
                    onClose = { onEvent(VoaplayerEvent.OnClose(it)) }
                )
            }

            // The title card sits outside the LazyColumn, so it stays fixed while the sentences
            // scroll.
            LazyColumn(
                state = listState
            ) {
                item {
                    // This header is item 0, which is why the scroll targets above add one to the
                    // sentence index.
                    StatsGrid(materialState.value.stats.fillToGridSize(4))

                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp)
                            .height(1.dp),
                        color = Color.LightGray
                    )
                    Spacer(Modifier.height(8.dp))
                }

                // Rows are keyed by sentence id, so ids must be unique within the material.
                // Bookmark state comes from isBookmarked on the observed list. A swipe hands its
                // onPerformed callback to the event handler unchanged, inside OnToggleBookmarked.
                itemsIndexed(
                    materialState.value.sentences,
                    key = { _, item -> item.id }
                ) { index, sentence ->
                    SwipeableSurface(
                        modifier = Modifier.fillMaxWidth(),
                        hiddenResId = R.drawable.hidden_bookmark,
                        hiddenColor = MaterialTheme.colors.background,
                        highlightColor = BookmarkedColor,
                        isOn = bookmarkedSentencesState.value.isBookmarked(sentence.id),
                        toggle = { onPerformed ->
                            onEvent(
                                VoaplayerEvent.OnToggleBookmarked(
                                    articleId = materialState.value.articleId,
                                    sentenceId = sentence.id,
                                    onPerformed = onPerformed
                                )
                            )
                        }
                    ) {
                        Column {
                            // A tap sends two events in order: first the selected index, then the
                            // sentence text for clipping.
                            IndexedSentence(
                                Modifier.padding(start = 8.dp, end = 8.dp),
                                index = index,
                                total = materialState.value.sentences.size,
                                content = sentence.text,
                                isSelected = index == selectedIndexState.value,
                                select = {
                                    onEvent(VoaplayerEvent.OnSelectSentenceIndex(it))
                                    onEvent(VoaplayerEvent.OnClipText(sentence.text))
                                }
                            )

                            // Only the row matching the selected index shows the status indicator,
                            // so at most one is drawn, and none while the index is -1.
                            if (index == selectedIndexState.value) {
                                ListenRepeatStatusIndicator(
                                    Modifier.padding(start = 8.dp, end = 8.dp),
                                    status = listenRepeatStatusState.value
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                }

                item {
                    // The ad appears only once one has loaded. It animates in only when sentences
                    // exist, so an empty list never shows an ad on its own.
                    nativeAdState.value?.let { ad ->
                        AnimatedVisibility(
                            visible = materialState.value.sentences.isNotEmpty()
                        ) {
                            AdNativeMediumView(nativeAd = ad)
                        }
                    }
                    // This spacer sits outside the let, so the list always ends with 80 dp of
                    // space, whether or not an ad is shown.
                    Spacer(Modifier.height(80.dp))
                }
            }
        }
    }
}
