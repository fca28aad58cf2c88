/*
 * Renders a vocabulary study screen for one article. It observes four LiveData sources: the word
 * list, the selected word index, the current spelling puzzle and an optional native ad. It turns
 * user taps into VoaplayerEvent calls through onEvent. The screen keeps only two pieces of local
 * state, the list scroll state and a measured row width. Loading, selection and spelling progress
 * happen only through events and the LiveData values that come back.
 */
package com.dalritor.voaplayer.ui.screen.vocabulary

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData

import com.dalritor.voaplayer.data.learning.VocabularyMaterial
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.shuffled.WordSpell
import com.dalritor.voaplayer.ui.component.AdNativeMediumView
import com.dalritor.voaplayer.ui.component.ClosableTitle
import com.dalritor.voaplayer.ui.component.IndexedVocabulary
import com.dalritor.voaplayer.ui.component.ShuffledSpellChips
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The screen changes nothing itself: closing, selecting a word and tapping a spell chip each send
 * an event, and the UI redraws only when the observed LiveData values change.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun Vocabulary(
    modifier: Modifier = Modifier,
    articleId: String,
    material: LiveData<VocabularyMaterial>,
    spellingWord: LiveData<WordSpell>,
    selectedIndex: LiveData<Int>,
    nativeAd: LiveData<NativeAd?>,
    onEvent: (VoaplayerEvent) -> Unit,
) {
    // These initial values let the first composition run before anything is emitted: an empty
    // VocabularyMaterial, index 0 as the selection and a default WordSpell.
    val vocabularyMaterial by material.observeAsState(initial = VocabularyMaterial())
    val selectedWordIndex by selectedIndex.observeAsState(initial = 0)
    val wordSpell by spellingWord.observeAsState(initial = WordSpell())
    // There is no initial value, so ad is null until nativeAd emits, and the trailing ad block
    // draws nothing while it is null.
    val ad by nativeAd.observeAsState()
    val state = rememberLazyListState()
    // Measured width of a word row, used to lay out the spell chips
    var definitionSurfaceWidth by remember {
        // The value 0 keeps the spell chips hidden until some row has been laid out and has
        // reported a positive width.
        mutableStateOf(0)
    }

    // Because the effect is keyed on articleId, OnLoad is sent on the first composition and again
    // only when the id changes, not on every recomposition.
    LaunchedEffect(key1 = articleId) {
        onEvent(VoaplayerEvent.OnLoad(articleId))
    }

    Surface(
        modifier = modifier
            .padding(horizontal = 4.dp, vertical = 4.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Card(elevation = 0.dp) {
                ClosableTitle(
                    modifier = Modifier.padding(8.dp),
                    title = vocabularyMaterial.title,
                    articleId = vocabularyMaterial.articleId,
                    onClose = { id ->
                        onEvent(VoaplayerEvent.OnClose(id))
                    }
                )
            }

            LazyColumn(state = state) {
                item { VocabularyItemDivider() }
                // Rows are keyed by lemma, so lemmas must be unique within words, because
                // LazyColumn does not accept duplicate keys.
                itemsIndexed(
                    items = vocabularyMaterial.words,
                    key = { _, word -> word.lemma }
                ) { index, word ->
                    IndexedVocabulary(
                        modifier = Modifier
                            .onGloballyPositioned { coordinates ->
                                definitionSurfaceWidth = coordinates.size.width
                            }
                            .background(MaterialTheme.colors.surface)
                            .padding(start = 8.dp, end = 8.dp),
                        index = index,
                        total = vocabularyMaterial.words.size,
                        content = word,
                        isSelected = index == selectedWordIndex,
                        select = {
                            onEvent(VoaplayerEvent.OnVocabularySelect(index))
                        }
                    )
                    // Every row writes the same width variable, so it holds the width reported
                    // last. The chips show only under the selected row, while the spelling is
                    // unfinished and the width is above 0. For example, with selectedWordIndex 2,
                    // only the third row can expand.
                    AnimatedVisibility(
                        visible = index == selectedWordIndex && !wordSpell.isCompleted && definitionSurfaceWidth > 0
                    ) {
                        // maxWidth is in pixels, as reported by onGloballyPositioned. Each chip
                        // tap sends its spell as OnVocabularySpell.
                        ShuffledSpellChips(
                            modifier = Modifier.fillMaxWidth(),
                            maxWidth = definitionSurfaceWidth,
                            spells = wordSpell.shuffledSpells,
                            select = {
                                onEvent(VoaplayerEvent.OnVocabularySpell(it))
                            }
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))
                }
                // This single trailing item comes after all words. It shows the ad only when the
                // ad is non-null and the word list is not empty.
                item {
                    ad?.apply {
                        AnimatedVisibility(visible = vocabularyMaterial.words.isNotEmpty()) {
                            // this@apply is the non-null NativeAd receiver.
                            AdNativeMediumView(nativeAd = this@apply)
                        }
                    }
                    // The 80 dp bottom space is added whether or not an ad is present.
                    Spacer(modifier = Modifier.height(80.dp))
                }
            }
        }
    }
}
