/*
 * Shows a full-screen, searchable list of lessons with an optional native ad at its end. It reads
 * everything from three LiveData streams and reports every user action upward through onEvent.
 * Each edit in the search field is sent as OnSearchLesson, and the filtered result comes back
 * through the lessons stream. A fading message shows while the list is empty, and pressing back
 * sends an exit-confirmation event instead of leaving the screen.
 */
package com.dalritor.voaplayer.ui.screen.letslearn

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.dalritor.voaplayer.data.json.Lesson
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.component.AdNativeMediumView
import com.dalritor.voaplayer.ui.component.LessonCard
import com.dalritor.voaplayer.ui.component.SearchTextField
import com.google.android.gms.ads.nativead.NativeAd

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun LetsLearn(
    modifier: Modifier = Modifier,
    lessons: LiveData<List<Lesson>>,
    searchText: LiveData<String>,
    nativeAd: LiveData<NativeAd?>,
    onEvent: (VoaplayerEvent) -> Unit,
) {
    // Starts as an empty list until the LiveData emits, so the no-match message shows on the first
    // frame, before any lessons arrive.
    val lessonsState = lessons.observeAsState(emptyList())
    val searchTextState = searchText.observeAsState(initial = "")
    // No initial value is given, so this starts as null and the ad slot stays blank until an ad is
    // posted.
    val nativeAdState = nativeAd.observeAsState()
    // Remembered across recompositions, so the scroll position is kept while search results
    // replace the list.
    val listState = rememberLazyListState()

    BackHandler {
        onEvent(VoaplayerEvent.OnConfirmExit)
    }

    Surface(
        modifier = modifier
            .fillMaxSize()
    ) {
        Column {
            SearchTextField(
                text = searchTextState.value,
                changed = { onEvent(VoaplayerEvent.OnSearchLesson(it)) }
            )

            AnimatedVisibility(
                visible = lessonsState.value.isEmpty(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                LetsLearnLambdas.noLessonsMatched(this)
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(horizontal = 4.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Keying by lesson id lets Compose keep each card's identity when the filtered
                // list changes. Two lessons with the same id in one list would make LazyColumn
                // throw.
                items(items = lessonsState.value, key = { it.id }) {
                    LessonCard(
                        lesson = it,
                        selected = { onEvent(VoaplayerEvent.OnSelectLesson(it)) }
                    )
                }

                // A single trailing item, placed after all lessons, holds the ad.
                item {
                    AnimatedVisibility(
                        visible = lessonsState.value.isNotEmpty(),
                    ) {
                        // This null check guards the force-unwrap below, since both read the same
                        // state during one composition.
                        if (nativeAdState.value != null) {
                            AdNativeMediumView(
                                divider = LetsLearnLambdas.emptyDivider,
                                nativeAd = nativeAdState.value!!
                            )
                        }
                    }
                }
            }
        }
    }
}
