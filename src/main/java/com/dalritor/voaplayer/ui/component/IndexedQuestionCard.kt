/*
 * Shows one quiz step: either a multiple-choice question with its media, or a results panel,
 * chosen by which of the two parts of the IndexedQuestion is non-null. The question flow is driven
 * by a single per-question vote state. It starts null, so the choices are clickable. One tap
 * stores the chosen index. That locks input, colours the choices against the correct index,
 * reveals the explanation and enables the button. The button then reports the next index and
 * whether the pick was right through onNext. The caller decides what to show next.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.ui.screen.lessonquiz.data.IndexedQuestion
import com.dalritor.voaplayer.ui.theme.QuizCorrectAnswer
import com.dalritor.voaplayer.ui.theme.QuizWrongAnswer

/**
 * The caller owns quiz progress. Nothing here advances or scores; it only reports each answer
 * through onNext and a retry request through onTryAgain.
 */
@ExperimentalAnimationApi
@Composable
fun IndexedQuestionCard(
    modifier: Modifier = Modifier,
    indexedQuestion: IndexedQuestion,
    onNext: (nextQuestionIndex: Int?, isCorrect: Boolean) -> Unit,
    onTryAgain: () -> Unit
) {
    // A null vote means the question is still open. Setting it locks the choices, colours the
    // answer cards, reveals the explanation and enables the action button, all in the same
    // recomposition. It is kept per question, so a new one starts open from its first frame.
    val votedAnswer = remember(indexedQuestion) { mutableStateOf<Int?>(null) }
    // Not keyed on the question, so it outlives question changes and is only refreshed by the
    // effect below. Its value matters only once a vote exists, because colouring and elevation
    // both check the vote first.
    val correctAnswer = remember { mutableStateOf(0) }

    // Clear the vote and locate the correct choice whenever the question changes
    LaunchedEffect(indexedQuestion) {
        votedAnswer.value = null
        // Scans every choice without stopping early, so if more than one is flagged correct, the
        // highest index wins.
        indexedQuestion.question?.let { question ->
            question.choices.forEachIndexed { index, answer ->
                if (answer.correct) {
                    correctAnswer.value = index
                }
            }
        }
    }

    // Surface stacks its children, so the question branch and the results branch below draw over
    // each other if both parts are set.
    Surface(modifier = modifier.fillMaxSize()) {
        if (indexedQuestion.question != null) {
            // Held in a local so the click lambdas below read one fixed, non-null question.
            val question = indexedQuestion.question
            Column(modifier = Modifier.padding(horizontal = 8.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        question.caption,
                        style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Normal)
                    )
                }
                Divider(modifier = Modifier.padding(vertical = 8.dp))
                Text(
                    question.question, style = MaterialTheme.typography.h6
                )
                Spacer(modifier = Modifier.height(8.dp))
                // A video takes priority. It is shown at a fixed 377 by 212 dp, about a 1.78
                // width-to-height ratio, and starts playing at once.
                question.videoUrl?.let { mediaUrl ->
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        VideoPlayer(
                            Modifier.requiredSize(377.dp, 212.dp),
                            videoUrl = mediaUrl,
                            shape = RoundedCornerShape(8.dp),
                            playWhenReady = true,
                            hideControllerTimeoutMs = 2000,
                            true,
                        )
                    }
                }
                // The cover image is only a fallback, shown when there is no video but a cover URL
                // exists.
                if (question.videoUrl == null && question.coverUrl != null) {
                    ArticleCoverImage(Modifier.fillMaxWidth(), imageUrl = question.coverUrl)
                }
                Spacer(modifier = Modifier.height(8.dp))
                question.choices.forEachIndexed { index, answer ->
                    val isSelected = votedAnswer.value == index
                    // While the vote is null the whole row is tappable. After voting, it falls
                    // back to plain full width with no click handling, so the first pick is final.
                    var selectableModifier: Modifier = Modifier.fillMaxWidth()
                    if (votedAnswer.value == null) {
                        selectableModifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = isSelected,
                                onClick = { votedAnswer.value = index }
                            )
                    }
                    // For example, with the correct index at 2 and a tap on 0, row 2 gets the
                    // correct colour, row 0 the wrong colour, and other rows stay surface. Tapping
                    // 2 colours only row 2, since the wrong-colour check needs the pick to differ
                    // from the correct index.
                    var cardColor = MaterialTheme.colors.surface
                    if (votedAnswer.value != null) {
                        if (index == correctAnswer.value) {
                            cardColor = QuizCorrectAnswer
                        }
                        if (isSelected && index != correctAnswer.value) {
                            cardColor = QuizWrongAnswer
                        }
                    }
                    var textColor = Color.Unspecified
                    // The answer colours are fixed and do not follow the theme, so text on them is
                    // forced black in dark mode. Elsewhere Unspecified lets the text inherit the
                    // theme colour.
                    if (!MaterialTheme.colors.isLight &&
                        (cardColor == QuizCorrectAnswer || cardColor == QuizWrongAnswer)
                    ) {
                        textColor = Color.Black
                    }
                    var cardElevation = 0.dp
                    // After voting, only the correct answer is raised, whether or not it was the
                    // one picked.
                    if (votedAnswer.value != null && index == correctAnswer.value) {
                        cardElevation = 4.dp
                    }
                    Row(
                        selectableModifier
                            .fillMaxWidth()
                            .padding(start = 8.dp)
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Both the radio and the row write the same index. Disabling the radio
                        // after a vote matches the row losing its selectable. The custom disabled
                        // colour keeps the locked choices readable at 70% opacity.
                        RadioButton(
                            selected = isSelected,
                            onClick = { votedAnswer.value = index },
                            modifier = Modifier.padding(end = 8.dp),
                            enabled = votedAnswer.value == null,
                            colors = RadioButtonDefaults.colors(
                                disabledColor = MaterialTheme.colors.onSurface.copy(alpha = 0.7f)
                            )
                        )
                        Card(
                            shape = RoundedCornerShape(8.dp),
                            backgroundColor = cardColor,
                            elevation = cardElevation,
                        ) {
                            Text(
                                text = answer.text,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                color = textColor,
                                style = MaterialTheme.typography.body1
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The explanation slides in on the same recomposition that sets the vote, and it
                // stays visible for the rest of this question.
                AnimatedVisibility(
                    visible = votedAnswer.value != null
                ) {
                    Column {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 8.dp)
                                .padding(vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.comment),
                                contentDescription = "Explanation",
                                modifier = Modifier.padding(end = 8.dp),
                                tint = MaterialTheme.colors.onSurface.copy(alpha = .7f)
                            )
                            Card(
                                shape = RoundedCornerShape(8.dp),
                                backgroundColor = MaterialTheme.colors.background,
                                elevation = 0.dp
                            ) {
                                Text(
                                    text = question.explanation,
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp, vertical = 8.dp),
                                    style = MaterialTheme.typography.body1
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
                // A null next index marks the last question, so the button leads to the results
                // instead.
                val buttonText =
                    if (indexedQuestion.nextQuestionIndex == null) "Your Results" else "Next Question"
                // Disabled until a choice is made. The click body still guards against a null
                // vote.
                ActionButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp),
                    title = buttonText,
                    enabled = votedAnswer.value != null
                ) {
                    // Correctness is read from the picked choice's own flag, not from
                    // correctAnswer. The next index is passed through as is, including null on the
                    // last question.
                    votedAnswer.value?.let { votedIndex ->
                        onNext(
                            indexedQuestion.nextQuestionIndex,
                            question.choices[votedIndex].correct
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // Shown in place of a question when a result is present. It displays the correct count out
        // of the total and offers a retry that goes straight to the caller.
        if (indexedQuestion.result != null) {
            val result = indexedQuestion.result
            Column(modifier = Modifier.padding(horizontal = 8.dp)) {
                QuizResults(
                    Modifier.fillMaxSize(),
                    result.correctAnswers,
                    result.totalQuestions,
                    onTryAgain = { onTryAgain() }
                )
            }
        }
    }
}
