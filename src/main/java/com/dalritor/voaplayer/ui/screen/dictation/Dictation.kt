/*
 * Renders a dictation screen for one article: each LiveData input is observed as Compose state,
 * and every user action goes back out through onEvent as a VoaplayerEvent, so the screen holds no
 * exercise state of its own beyond scroll position and one measured width. A title card sits above
 * a LazyColumn whose items are a stats header, one swipeable row per sentence, and a trailing item
 * with the optional native ad and bottom padding. The sentence whose position equals the selected
 * index shows the live dictationalSentence and, below it, the shuffled word chips. While
 * forceScrollTo is true, each composition may scroll the list toward the selection.
 */
package com.dalritor.voaplayer.ui.screen.dictation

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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.data.learning.DictationMaterial
import com.dalritor.voaplayer.database.models.BookmarkedSentence
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.shuffled.DictationalSentence
import com.dalritor.voaplayer.ui.component.AdNativeMediumView
import com.dalritor.voaplayer.ui.component.ClosableTitle
import com.dalritor.voaplayer.ui.component.IndexedSentence
import com.dalritor.voaplayer.ui.component.ShuffledWordChips
import com.dalritor.voaplayer.ui.component.StatsGrid
import com.dalritor.voaplayer.ui.component.SwipeableSurface
import com.dalritor.voaplayer.ui.theme.BookmarkedColor
import com.dalritor.voaplayer.utils.fillToGridSize
import com.dalritor.voaplayer.utils.isBookmarked
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.launch
import kotlin.math.min

@Composable
@ExperimentalMaterialApi
@ExperimentalAnimationApi
fun Dictation(
    modifier: Modifier = Modifier,
    articleId: String,
    material: LiveData<DictationMaterial>,
    bookmarkedSentences: LiveData<List<BookmarkedSentence>>,
    selectedIndex: LiveData<Int>,
    forceScrollTo: LiveData<Boolean>,
    dictationalSentence: LiveData<DictationalSentence>,
    nativeAd: LiveData<NativeAd?>,
    onEvent: (VoaplayerEvent) -> Unit
) {
    // Each initial value is used only until its LiveData first emits, so the first frame shows an
    // empty material with no sentences and no selection.
    val materialUi by material.observeAsState(initial = DictationMaterial())
    val bookmarkedSentencesUi by bookmarkedSentences.observeAsState(initial = emptyList())
    // The State object is kept apart from its delegated value so it can serve as the remember key
    // for visibleSelectedItems below.
    val indexOfSentenceState = selectedIndex.observeAsState(initial = -1)
    val indexOfSentenceUi by indexOfSentenceState
    val forceScrollToUi by forceScrollTo.observeAsState(initial = false)
    val dictationalSentenceUi by dictationalSentence.observeAsState(initial = DictationalSentence())
    val nativeAdUi by nativeAd.observeAsState(initial = null)

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Holds a width in pixels and starts at 0; the word chips stay hidden until some sentence row
    // reports a positive width.
    var sentenceSurfaceWidth by remember {
        mutableStateOf(0)
    }
    // Sends OnLoad once when this enters composition and again each time articleId changes, not on
    // every recomposition.
    LaunchedEffect(articleId) {
        onEvent(VoaplayerEvent.OnLoad(articleId))
    }
    // derivedStateOf reads both the list layout and indexOfSentenceUi, so the filtered list is
    // recomputed when either the scroll layout or the selected index changes; it holds the visible
    // items whose list index equals the selected index.
    val visibleSelectedItems by remember(indexOfSentenceState) {
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.filter {
                it.index == indexOfSentenceUi
            }
        }
    }
    // The list index is the sentence index plus 1 because item 0 is the stats header, and min caps
    // it at sentences.size. For example, with 10 sentences, index 4 targets item 5, index 9
    // targets item 10, and the initial -1 targets the header at item 0.
    if (forceScrollToUi) {
        if (visibleSelectedItems.isEmpty()) {
            coroutineScope.launch {
                listState.scrollToItem(min(indexOfSentenceUi + 1, materialUi.sentences.size), 0)
            }
        } else if (visibleSelectedItems.isNotEmpty()) {
            // Both edges are in pixels within the viewport; the item's bottom is its offset plus
            // its size.
            val itemBottomEdge =
                visibleSelectedItems.first().offset + visibleSelectedItems.first().size
            val listBottomEdge = listState.layoutInfo.viewportEndOffset.toFloat()

            // Scroll when the selected item ends too close to the bottom of the viewport
            if (listBottomEdge - with(LocalDensity.current) { 164.dp.toPx() } < itemBottomEdge) {
                coroutineScope.launch {
                    listState.scrollToItem(min(indexOfSentenceUi + 1, materialUi.sentences.size), 0)
                }
            }
        }
    }


    Surface(modifier = modifier
        .padding(horizontal = 4.dp, vertical = 4.dp)
    ) {
        Column {
            Card(elevation = 0.dp) {
                ClosableTitle(
                    modifier = Modifier.padding(8.dp),
                    title = materialUi.title,
                    articleId = materialUi.articleId,
                    onClose = {
                        onEvent(VoaplayerEvent.OnClose(it))
                    }
                )

            }
            // Item order matters for the index arithmetic above, because the single header item
            // shifts every sentence down by one position.
            LazyColumn(
                state = listState,
            ) {
                item {
                    StatsGrid(statsList = materialUi.stats.fillToGridSize(4))
                    Divider(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp, vertical = 0.dp)
                            .height(1.dp), color = Color.LightGray
                    )
                    Spacer(Modifier.height(8.dp))
                }
                // Keys must be unique within the LazyColumn; a repeated sentence id makes Compose
                // throw, and stable keys let rows keep their state when the list changes.
                itemsIndexed(materialUi.sentences, key = { _, item ->
                    item.id
                }) { index, sentence ->
                    SwipeableSurface(
                        modifier = Modifier
                            .fillMaxWidth(),
                        hiddenResId = R.drawable.hidden_bookmark,
                        hiddenColor = MaterialTheme.colors.background,
                        highlightColor = BookmarkedColor,
                        isOn = bookmarkedSentencesUi.isBookmarked(sentence.id),
                        toggle = { onPerformed ->
                            onEvent(
                                VoaplayerEvent.OnToggleBookmarked(
                                    materialUi.articleId,
                                    sentence.id,
                                    onPerformed = onPerformed
                                )
                            )
                        },
                        composableContent = {
                            val dictatedSentence = if (index == indexOfSentenceUi) {
                                // Only the selected row shows the in-progress dictation state;
                                // every other row shows the dictation stored with its own
                                // sentence.
                                dictationalSentenceUi.getDictatedSentence()
                            } else {
                                sentence.dictation.getDictatedSentence()
                            }
                            IndexedSentence(
                                modifier = Modifier
                                    .padding(start = 8.dp, end = 8.dp)
                                    .onGloballyPositioned { layoutCoords ->
                                        sentenceSurfaceWidth = layoutCoords.size.width
                                    },
                                index = index,
                                total = materialUi.sentences.size,
                                content = dictatedSentence,
                                isSelected = index == indexOfSentenceUi,
                                select = { selected ->
                                    onEvent(VoaplayerEvent.OnSelectSentenceIndex(selected, true))
                                })
                        }
                    )
                    // The chips appear only under the selected sentence, only while that dictation
                    // has a sentence and is not completed, and only after a width has been
                    // measured.
                    AnimatedVisibility(
                        index == indexOfSentenceUi
                                && dictationalSentenceUi.sentence.isNotEmpty()
                                && !dictationalSentenceUi.isCompleted
                                && sentenceSurfaceWidth > 0
                    ) {
                        ShuffledWordChips(
                            modifier = Modifier.fillMaxWidth(),
                            maxWidth = sentenceSurfaceWidth,
                            level = dictationalSentenceUi.level,
                            totalLevel = dictationalSentenceUi.totalLevel,
                            words = dictationalSentenceUi.shuffledWords,
                            select = {
                                onEvent(
                                    VoaplayerEvent.OnDictation(it)
                                )
                            }
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                }
                item {
                    // The ad item is still emitted when no ad has loaded, so the 80.dp bottom
                    // spacer is always there; the ad itself shows only once there are sentences.
                    nativeAdUi?.let { nativeAd ->
                        AnimatedVisibility(materialUi.sentences.isNotEmpty()) {
                            AdNativeMediumView(nativeAd = nativeAd)
                        }
                    }
                    Spacer(Modifier.height(80.dp))
                }
            }
        }
    }
}
