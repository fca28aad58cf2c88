/*
 * Shows one article for reading. It observes the reading material, the selected paragraph index
 * and an optional native ad from LiveData, and lays them out as a fixed title card above a
 * scrolling list. The list holds a header card, one selectable entry per paragraph and a trailing
 * ad slot. Every user action leaves through onEvent, so the caller handles loading, closing and
 * selection and sends the results back through the LiveData arguments.
 */
package com.dalritor.voaplayer.ui.screen.reading

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData

import com.dalritor.voaplayer.data.learning.ReadingMaterial
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.component.AdNativeMediumView
import com.dalritor.voaplayer.ui.component.ArticleCoverImage
import com.dalritor.voaplayer.ui.component.ClosableTitle
import com.dalritor.voaplayer.ui.component.ExpandableText
import com.dalritor.voaplayer.ui.component.IndexedSentence
import com.dalritor.voaplayer.ui.component.ProgramPublishedRow
import com.dalritor.voaplayer.utils.removeAnnotatedTags
import com.dalritor.voaplayer.utils.toPublishedDate
import com.google.android.gms.ads.nativead.NativeAd

/**
 * AnimatedVisibility and the Material APIs used here are opt-in, so any composable calling Reading
 * must opt in to the same markers.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun Reading(
    modifier: Modifier = Modifier,
    articleId: String,
    material: LiveData<ReadingMaterial>,
    selectedIndex: LiveData<Int>,
    nativeAd: LiveData<NativeAd?>,
    onEvent: (event: VoaplayerEvent) -> Unit
) {
    val coverImageBaseUrl = "https://cdn.example/covers/"
    // Until material emits, an empty ReadingMaterial() is rendered, so the screen draws right away
    // with that object's default fields.
    val materialState by material.observeAsState(ReadingMaterial())
    // -1 matches no list index, so no paragraph is highlighted until a selection arrives.
    val selectedIndexState by selectedIndex.observeAsState(-1)
    // With no initial value the state starts as null, which hides the ad the same way a null ad
    // from the LiveData does.
    val nativeAdState by nativeAd.observeAsState()
    // Remembered across recompositions, so the scroll position survives each new emission of
    // material or selection.
    val listState = rememberLazyListState()

    // The effect is keyed on the constant true, so it runs once when Reading enters composition
    // and not on recomposition. A different articleId passed while the screen stays composed sends
    // no new OnLoad.
    LaunchedEffect(true) {
        onEvent(VoaplayerEvent.OnLoad(articleId))
    }

    Surface(modifier.padding(horizontal = 4.dp, vertical = 4.dp)) {
        Column {
            Card {
                ClosableTitle(
                    Modifier.padding(8.dp),
                    title = materialState.title,
                    articleId = materialState.articleId,
                    onClose = {
                        onEvent(VoaplayerEvent.OnClose(it))
                    }
                )
            }
            // The list keeps a fixed order: one header item, then one item per paragraph, then one
            // footer item.
            LazyColumn(state = listState) {
                item {
                    Card(Modifier.fillMaxWidth()) {
                        Column(Modifier.padding(8.dp)) {

                            ProgramPublishedRow(
                                Modifier.padding(bottom = 8.dp),
                                program = materialState.program,
                                publishedAt = materialState.publishedAt.toPublishedDate()
                            )

                            ArticleCoverImage(
                                Modifier.fillMaxWidth(),
                                imageUrl = coverImageBaseUrl + materialState.coverImage,
                                caption = materialState.coverImageCaption,
                                showCaption = true,
                                enableToggleCaption = true
                            )
                            ExpandableText(
                                Modifier.padding(vertical = 8.dp),
                                title = "Summary Of This Story",
                                content = materialState.summary
                            )
                            // Vocabulary entries are joined with a blank line between them. The
                            // section animates in once the list becomes non-empty.
                            AnimatedVisibility(materialState.vocabularies.isNotEmpty()) {
                                ExpandableText(
                                    Modifier.padding(vertical = 8.dp),
                                    title = "Words In This Story",
                                    content = materialState.vocabularies.joinToString("\n\n"),
                                )
                            }

                            Divider(
                                Modifier
                                    .fillMaxWidth()
                                    .height(1.dp),
                                color = Color.LightGray
                            )
                            Spacer(Modifier.height(8.dp))
                        }

                    }
                } //end headerView

                val paragraphs = materialState.paragraphs

                // An entry is highlighted when its index equals selectedIndexState, so a selected
                // index of 2 marks the third paragraph. A tap sends two events in order: the
                // selection, then the paragraph text with annotated tags removed.
                itemsIndexed(paragraphs) { index, paragraph ->
                    IndexedSentence(
                        Modifier
                            .background(MaterialTheme.colors.surface)
                            .padding(start = 8.dp, end = 8.dp),
                        index = index,
                        total = materialState.paragraphs.size,
                        content = paragraph,
                        isSelected = index == selectedIndexState,
                        select = {
                            onEvent(VoaplayerEvent.OnSelectParagraphIndex(index))
                            onEvent(VoaplayerEvent.OnClipText(paragraph.removeAnnotatedTags()))
                        })
                    Spacer(Modifier.height(8.dp))
                } //end paragraphsView

                item {
                    // The ad is shown only when one is loaded and the article has paragraphs. This
                    // keeps it hidden while the empty default material is displayed.
                    nativeAdState?.let { ad ->
                        AnimatedVisibility(materialState.paragraphs.isNotEmpty()) {
                            AdNativeMediumView(nativeAd = ad)
                        }
                    }

                    // This 80dp gap is always added after the last paragraph or ad, whether or not
                    // an ad is shown.
                    Spacer(Modifier.height(80.dp))
                }
            }
        }
    }

}
