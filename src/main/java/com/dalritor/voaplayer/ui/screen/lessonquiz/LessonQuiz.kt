/*
 * Renders a lesson quiz screen from three LiveData streams and passes every user action upward
 * through one event callback. When first composed, and again whenever the quiz id changes, it asks
 * for the quiz to be prepared. The preparing result then picks a loading view, a no-connection
 * view or the quiz itself. The quiz view shows a closable title above the current question, which
 * animates in once a question exists, and then a native ad if one has loaded. Close, next and
 * retry are not handled here; each becomes a VoaplayerEvent for the caller.
 */
package com.dalritor.voaplayer.ui.screen.lessonquiz

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.data.LessonQuizPreparingResult
import com.dalritor.voaplayer.ui.component.AdNativeMediumView
import com.dalritor.voaplayer.ui.component.ClosableTitle
import com.dalritor.voaplayer.ui.component.IndexedQuestionCard
import com.dalritor.voaplayer.ui.component.Loading
import com.dalritor.voaplayer.ui.component.NoConnection
import com.dalritor.voaplayer.ui.screen.lessonquiz.data.IndexedQuestion
import com.google.android.gms.ads.nativead.NativeAd

@OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialApi::class)
@Composable
fun LessonQuiz(
    modifier: Modifier = Modifier,
    quizId: String,
    prepareResult: LiveData<LessonQuizPreparingResult>,
    currentQuestion: LiveData<IndexedQuestion>,
    nativeAd: LiveData<NativeAd?>,
    onEvent: (VoaplayerEvent) -> Unit
) {

    val prepareResultState = prepareResult.observeAsState()
    val currentQuestionState = currentQuestion.observeAsState()
    // Starting at null lets the screen render without an ad and add one later when the LiveData
    // emits it.
    val nativeAdState = nativeAd.observeAsState(initial = null)

    // Keyed on quizId, so the prepare event fires once per quiz id, not on every recomposition; a
    // new id restarts the effect.
    LaunchedEffect(key1 = quizId, block = {
        onEvent(VoaplayerEvent.OnPrepareQuiz(quizId))
    })

    // Until prepareResult has emitted, its observed value is null, and the null branch draws
    // nothing.
    when (val result = prepareResultState.value) {
        is LessonQuizPreparingResult.Preparing -> Loading(modifier = modifier)
        is LessonQuizPreparingResult.Error -> NoConnection(modifier = modifier.fillMaxSize())
        is LessonQuizPreparingResult.Success -> {
            Column {
                Card {
                    ClosableTitle(
                        modifier = Modifier.padding(8.dp),
                        title = result.title,
                        articleId = result.quizId,
                        onClose = {
                            onEvent(VoaplayerEvent.OnCloseQuiz)
                        }
                    )
                }
                // The question area is hidden rather than left out, so it animates in when the
                // first question arrives. The inner let is still needed because the value is read
                // as nullable inside the lambda.
                AnimatedVisibility(visible = currentQuestionState.value != null) {
                    currentQuestionState.value?.let { question ->
                        Column(modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())) {
                            // onNext passes the question index and whether the answer was correct
                            // straight through to the caller.
                            IndexedQuestionCard(
                                indexedQuestion = question,
                                onNext = { index, correct ->
                                    onEvent(VoaplayerEvent.OnNextQuestion(index, correct))
                                },
                                onTryAgain = {
                                    onEvent(VoaplayerEvent.OnTryAgainQuiz)
                                }
                            )
                            Spacer(modifier = Modifier.height(2.dp))
                            nativeAdState.value?.let { nativeAd ->
                                AdNativeMediumView(divider = {}, nativeAd = nativeAd)
                            }
                        }
                    }
                }
            }
        }
        null -> Unit
    }
}
