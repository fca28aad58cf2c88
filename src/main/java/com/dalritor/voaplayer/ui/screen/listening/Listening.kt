/*
 * Shows one article as a scrollable list of sentences that the user can select and bookmark, with
 * a stats header and an optional native ad at the end. The screen reads all of its data from
 * LiveData and sends every user action back as a VoaplayerEvent through onEvent. It asks for the
 * article to be loaded when it appears, and keeps the selected sentence in view while
 * forceScrollTo is true. Lazy item 0 is the stats block, the sentences follow, and the ad and
 * bottom spacer come last.
 */
package com.dalritor.voaplayer.ui.screen.listening

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.data.learning.ListeningMaterial
import com.dalritor.voaplayer.database.models.BookmarkedSentence
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.component.AdNativeMediumView
import com.dalritor.voaplayer.ui.component.ClosableTitle
import com.dalritor.voaplayer.ui.component.IndexedSentence
import com.dalritor.voaplayer.ui.component.StatsGrid
import com.dalritor.voaplayer.ui.component.SwipeableSurface
import com.dalritor.voaplayer.ui.theme.BookmarkedColor
import com.dalritor.voaplayer.utils.fillToGridSize
import com.dalritor.voaplayer.utils.isBookmarked
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.launch
import kotlin.math.min

@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun Listening(
    modifier: Modifier = Modifier,
    articleId: String,
    material: LiveData<ListeningMaterial>,
    bookmarkedSentences: LiveData<List<BookmarkedSentence>>,
    selectedIndex: LiveData<Int>,
    forceScrollTo: LiveData<Boolean>,
    nativeAd: LiveData<NativeAd?>,
    onEvent: (VoaplayerEvent) -> Unit
) {
    // These initial values apply until each LiveData emits: an empty material, no bookmarks, index
    // 0 and no forced scrolling. nativeAd has no initial value, so it starts as null.
    val materialState by material.observeAsState(ListeningMaterial())
    val bookmarkedSentencesState by bookmarkedSentences.observeAsState(listOf())
    val selectedIndexState by selectedIndex.observeAsState(0)
    val forceScrollToState by forceScrollTo.observeAsState(false)
    val nativeAdState by nativeAd.observeAsState()
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Keyed on articleId, so OnLoad is sent once per article and again only if the id changes, not
    // on every recomposition.
    LaunchedEffect(key1 = articleId) {
        onEvent(VoaplayerEvent.OnLoad(articleId))
    }

    // The derived state is rebuilt whenever the selected index changes. It recomputes when the
    // list layout changes and holds the visible item whose lazy index equals selectedIndexState,
    // or nothing if that item is off screen.
    val visibleItems = remember(selectedIndexState) {
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.filter { it.index == selectedIndexState }
        }
    }

    // This check runs during composition, so it repeats on every recomposition while the flag is
    // true. scrollToItem suspends, so each scroll is launched in the remembered scope.
    if (forceScrollToState) {
        // If no matching item is visible, jump straight to the selection.
        if (visibleItems.value.isEmpty()) {
            coroutineScope.launch {
                // Adding 1 skips the stats header at item 0. The min caps the target at the last
                // sentence's item. For example, with 10 sentences and index 9, min(10, 10) gives
                // item 10, the last sentence.
                val index = min(
                    selectedIndexState + 1,
                    materialState.sentences.size
                )
                listState.scrollToItem(
                    index = index,
                    scrollOffset = 0
                )
            }
        } else if (visibleItems.value.isNotEmpty()) {
            // This is the item's bottom edge in pixels from the viewport start. An offset of 900
            // and a size of 120 give 1020.
            val itemOffset =
                visibleItems.value.first().offset + visibleItems.value.first().size
            // Scroll when the selected item ends within 164dp of the viewport's end
            val endsBehindBottomBars = with(LocalDensity.current) {
                // With a density of 2.75, 164dp is 451px. A viewport end of 1800 leaves 1349, so
                // an item ending at 1020 stays put and one ending at 1400 triggers a scroll.
                val bottomBarsHeight = 164.dp.toPx()
                val viewportEndOffset =
                    listState.layoutInfo.viewportEndOffset - bottomBarsHeight
                viewportEndOffset < (itemOffset)
            }

            // A visible item that clears the bars is left where it is, so the list does not jump.
            if (endsBehindBottomBars) {
                coroutineScope.launch {
                    val index = min(
                        selectedIndexState + 1,
                        materialState.sentences.size
                    )
                    // scrollOffset 0 puts the target item at the top of the viewport.
                    listState.scrollToItem(
                        index = index,
                        scrollOffset = 0
                    )
                }
            }
        }
    }

    Surface(modifier = modifier.padding(horizontal = 4.dp, vertical = 4.dp)) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Card(elevation = 0.dp) {
                ClosableTitle(
                    modifier = Modifier.padding(8.dp),
                    title = materialState.title,
                    articleId = materialState.articleId
                ) {
                    // The title's close callback value is passed on unchanged in OnClose.
                    onEvent(VoaplayerEvent.OnClose(it))
                }
            }

            LazyColumn(
                state = listState
            ) {
                item {
                    // The stats are passed through fillToGridSize(4) before StatsGrid lays them
                    // out.
                    val stats = materialState.stats.fillToGridSize(4)
                    StatsGrid(stats)
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp)
                            .height(1.dp),
                        color = Color.LightGray
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // Items are keyed by sentence id, so swipe and bookmark state follow the sentence
                // when the list changes. Compose rejects duplicate keys, so ids must be unique
                // within one article.
                itemsIndexed(items = materialState.sentences, key = { _, item -> item.id }) { index, sentence ->
                    SwipeableSurface(
                        modifier = Modifier.fillMaxWidth(),
                        hiddenResId = R.drawable.hidden_bookmark,
                        hiddenColor = MaterialTheme.colors.background,
                        highlightColor = BookmarkedColor,
                        isOn = bookmarkedSentencesState.isBookmarked(sentence.id),
                        toggle = { onPerformed ->
                            onEvent(
                                VoaplayerEvent.OnToggleBookmarked(
                                    materialState.articleId,
                                    sentence.id,
                                    onPerformed = onPerformed
                                )
                            )
                        }) {

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            IndexedSentence(
                                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                                index = index,
                                total = materialState.sentences.size,
                                content = sentence.text,
                                isSelected = index == selectedIndexState,
                                select = {
                                    onEvent(VoaplayerEvent.OnSelectSentenceIndex(it))
                                    onEvent(VoaplayerEvent.OnClipText(sentence.text))
                                }
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
                item {
                    // The ad slot renders only when an ad has been loaded. It stays hidden while
                    // there are no sentences, and it animates in once they arrive.
                    nativeAdState?.let { ad ->
                        AnimatedVisibility(visible = materialState.sentences.isNotEmpty()) {
                            AdNativeMediumView(nativeAd = ad)
                        }
                    }
                    // This 80dp space is added whether or not an ad is shown.
                    Spacer(modifier = Modifier.height(80.dp))
                }
            }
        }
    }
}
