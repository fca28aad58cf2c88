/*
 * Shows one lesson screen driven by a LiveData preparation result. It asks for preparation through
 * onEvent when lessonId changes, then shows loading, a no-connection view, or the title card and
 * video player, depending on the observed state. A player error string kept locally opens a dialog
 * whose only button asks to close the lesson. Every user action leaves through onEvent.
 */
package com.dalritor.voaplayer.ui.screen.lesson

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData

import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.base.data.LessonPreparingResult
import com.dalritor.voaplayer.ui.component.ClosableTitle
import com.dalritor.voaplayer.ui.component.Loading
import com.dalritor.voaplayer.ui.component.NoConnection
import com.dalritor.voaplayer.ui.component.VideoPlayer

@Composable
@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun Lesson(
    modifier: Modifier = Modifier,
    lessonId: String,
    prepareResult: LiveData<LessonPreparingResult>,
    onEvent: (VoaplayerEvent) -> Unit
) {
    // Without an initial value this is the LiveData's current value or null; null reaches the else
    // branch below and draws nothing.
    val preparingResult = prepareResult.observeAsState()
    // An empty string means no error, and any non-empty message from the player opens the dialog.
    // It is never cleared here, so the dialog stays until the lesson is closed.
    val playerError = remember { mutableStateOf("") }

    // Keyed on lessonId, so the prepare request is sent on first composition and again only when a
    // different id arrives.
    LaunchedEffect(lessonId) {
        onEvent(VoaplayerEvent.OnPrepareLesson(lessonId))
    }

    if (playerError.value.isNotEmpty()) {
        val shape = RoundedCornerShape(16.dp)

        // onDismissRequest is empty, so back or an outside tap does nothing and only CLOSE leaves
        // the dialog.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = {
                    onEvent(VoaplayerEvent.OnCloseLesson)
                }) {
                    Text(
                        "CLOSE",
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.button
                    )
                }
            },
            title = {
                Text(
                    "Error in Loading Media",
                    style = MaterialTheme.typography.button.copy(
                        fontSize = 16.sp
                    )
                )
            },
            text = {
                Text(
                    "Please check your connection and try again.",
                    style = MaterialTheme.typography.body1
                )
            },
            shape = shape,
        )
    }

    when (preparingResult.value) {
        is LessonPreparingResult.Success -> {
            // preparingResult.value is a State getter, so the is-check cannot smart-cast it and
            // the explicit cast is needed.
            val material = (preparingResult.value as LessonPreparingResult.Success).material
            // Sent once per lesson, not on every recomposition while the result is Success.
            LaunchedEffect(material.lessonId) {
                onEvent(
                    VoaplayerEvent.OnReadyLesson(
                        material.lessonId,
                        material.level,
                        material.lesson
                    )
                )
            }
            Card() {
                ClosableTitle(Modifier.padding(8.dp), material.title, material.lessonId) {
                    onEvent(VoaplayerEvent.OnCloseLesson)
                }
            }
            // onError stores the message in playerError, which opens the dialog above on the next
            // recomposition.
            VideoPlayer(
                modifier = modifier.fillMaxSize(),
                videoUrl = material.videoUrl,
                playWhenReady = true,
                onError = { playerError.value = it },
            )
        }
        is LessonPreparingResult.Preparing -> {
            Loading(modifier)
        }
        is LessonPreparingResult.Error -> {
            // The Error state only shows this view, and no retry event is sent from here.
            NoConnection(modifier.fillMaxSize())
        }
        else -> {}
    }
}
