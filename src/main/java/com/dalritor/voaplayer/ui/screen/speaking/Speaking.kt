/*
 * Renders a speaking-practice screen for one article: a closable title card, then a lazy list of
 * numbered sentences that can be swiped to toggle a bookmark, with the dictation result under the
 * selected sentence and a native ad at the end. All inputs arrive as LiveData observed into
 * Compose state, and every user action leaves through onEvent instead of changing state here.
 * While the force-scroll flag is true, each composition checks the visible item whose list index
 * equals the selected index and may scroll the list. Loading is requested once per article id.
 */
package com.dalritor.voaplayer.ui.screen.speaking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData

import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.data.learning.SpeakingMaterial
import com.dalritor.voaplayer.database.models.BookmarkedSentence
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.speech.SpeechDictationResult
import com.dalritor.voaplayer.ui.component.AdNativeMediumView
import com.dalritor.voaplayer.ui.component.ClosableTitle
import com.dalritor.voaplayer.ui.component.DictatedSentence
import com.dalritor.voaplayer.ui.component.IndexedSentence
import com.dalritor.voaplayer.ui.component.SwipeableSurface
import com.dalritor.voaplayer.ui.theme.BookmarkedColor
import com.dalritor.voaplayer.utils.isBookmarked
import com.google.android.gms.ads.nativead.NativeAd

import kotlin.math.min

import kotlinx.coroutines.launch

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun Speaking(
    modifier: Modifier = Modifier,
    articleId: String,
    material: LiveData<SpeakingMaterial>,
    bookmarkedSentences: LiveData<List<BookmarkedSentence>>,
    dictatedSentence: LiveData<SpeechDictationResult>,
    selectedIndex: LiveData<Int>,
    forceScrollTo: LiveData<Boolean>,
    nativeAd: LiveData<NativeAd?>,
    onEvent: (VoaplayerEvent) -> Unit
) {
    // Defaults apply until each LiveData emits: an empty material, no bookmarks, selection -1
    // (matches no sentence) and no ad.
    val materialState = material.observeAsState(SpeakingMaterial())
    val bookmarkedSentencesState = bookmarkedSentences.observeAsState(listOf())
    val selectedIndexState = selectedIndex.observeAsState(-1)
    val forceScrollToState = forceScrollTo.observeAsState(false)
    val nativeAdState = nativeAd.observeAsState(null)

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Keyed on articleId, so OnLoad is sent on first composition and again only when the id
    // changes, not on every recomposition.
    LaunchedEffect(articleId) {
        onEvent(VoaplayerEvent.OnLoad(articleId))
    }

    // The remember key is the State object itself, so the derived state is built once;
    // derivedStateOf re-reads layout info and the selected index, yielding zero or one item
    // because list indices are unique.
    val visibleSelectedItems = remember(selectedIndexState) {
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.filter { it.index == selectedIndexState.value }
        }
    }

    // This runs during composition, so every recomposition while the flag stays true can launch
    // another scroll; the flag is only read here.
    if (forceScrollToState.value) {
        if (visibleSelectedItems.value.isEmpty()) { // selected is not visible
            // The leading spacer shifts sentence i to list index i+1, so the target puts that
            // sentence at the top; min caps it at sentences.size, the last sentence's index.
            // Example: selected 4 of 10 scrolls to item 5; selected -1 scrolls to item 0, the
            // spacer.
            coroutineScope.launch {
                listState.scrollToItem(
                    min(selectedIndexState.value + 1, materialState.value.sentences.size),
                    0
                )
            }
        } else if (visibleSelectedItems.value.isNotEmpty()) { // selected is visible
            // Bottom edge in pixels from the viewport start, e.g. offset 300 plus size 120 gives
            // 420.
            val selectedItemBottomHeight =
                visibleSelectedItems.value.first().offset + visibleSelectedItems.value.first().size
            // Usable height excludes a 164dp band at the bottom; at density 2.0 that is 328px, so
            // a viewport end of 1600 gives 1272.
            val visibleHeight =
                listState.layoutInfo.viewportEndOffset - with(LocalDensity.current) { 164.dp.toPx() }

            // Scrolls only when the item's bottom reaches into that band; otherwise the list stays
            // where it is.
            if (visibleHeight < selectedItemBottomHeight) {
                coroutineScope.launch {
                    listState.scrollToItem(
                        min(selectedIndexState.value + 1, materialState.value.sentences.size),
                        0
                    )
                }
            }
        }
    }

    Surface(
        modifier = modifier.padding(vertical = 4.dp, horizontal = 4.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Card(elevation = 0.dp) {
                ClosableTitle(
                    modifier = Modifier.padding(8.dp),
                    title = materialState.value.title,
                    articleId = materialState.value.articleId,
                    onClose = {
                        onEvent(VoaplayerEvent.OnClose(it))
                    }
                )
            }

            // Items are a top spacer, one item per sentence, then a closing item with the ad and
            // bottom padding.
            LazyColumn(state = listState) {
                item { // empty space under title
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // Keys by sentence id so item state follows the sentence; Compose rejects
                // duplicate keys, so ids must be unique within the list.
                itemsIndexed(materialState.value.sentences, key = { _, item -> item.id }) { index, sentence ->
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
                        // Tapping sends two events in order: select this index with the flag true,
                        // then clip this sentence's text.
                        IndexedSentence(
                            modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
                            index = index,
                            total = materialState.value.sentences.size,
                            content = sentence.text,
                            isSelected = index == selectedIndexState.value,
                            select = {
                                onEvent(VoaplayerEvent.OnSelectSentenceIndex(it, true))
                                onEvent(VoaplayerEvent.OnClipText(sentence.text))
                            }
                        )

                        // Only the selected sentence shows dictation; DictatedSentence gets the
                        // LiveData itself rather than an observed value.
                        if (index == selectedIndexState.value) {
                            DictatedSentence(
                                modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
                                dictated = dictatedSentence,
                                showPrependIcon = true
                            )
                        }
                        }
                    }

                    // Sits inside each sentence item, after the swipeable surface, so it gives the
                    // gap between sentences.
                    Spacer(modifier = Modifier.height(8.dp))
                }

                item {
                    // The ad appears only once one has loaded, and it animates in when the
                    // sentence list becomes non-empty.
                    nativeAdState.value?.let { ad ->
                        AnimatedVisibility(visible = materialState.value.sentences.isNotEmpty()) {
                            AdNativeMediumView(nativeAd = ad)
                        }
                    }

                    // Always present, so the list ends with 80dp of free space whether or not an
                    // ad is shown.
                    Spacer(modifier = Modifier.height(80.dp))
                }
            }
        }
    }
}
