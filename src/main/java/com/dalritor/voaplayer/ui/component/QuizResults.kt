/*
 * Shows a quiz score screen with a heading giving the raw correct/total count, a divider, a
 * paragraph built from HTML-like markup that includes the percentage, and a full-width "Try again"
 * button. The screen holds no state: the counts come in as parameters, and pressing the button
 * just calls the caller's onTryAgain.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.utils.text.toAnnotatedParagraph
import com.dalritor.voaplayer.utils.text.toAnnotatedString

@Composable
fun QuizResults(
    modifier: Modifier = Modifier,
    correctAnswers: Int,
    totalQuestions: Int,
    onTryAgain: () -> Unit
) {
    // The percentage uses float division, then toInt truncates it. For example, 7 of 9 gives
    // 77.77… and shows as 77. If totalQuestions is 0, the result is NaN (shown as 0) when
    // correctAnswers is 0, or Infinity (Int.MAX_VALUE) otherwise.
    val content = """
        Thank you for taking our quiz. Your score is <strong>${(correctAnswers / totalQuestions.toFloat() * 100).toInt()}%</strong> meaning you have answered $correctAnswers correct answers from total $totalQuestions questions.    
    """.trimIndent()

    Surface(modifier = modifier.fillMaxSize().padding(horizontal = 8.dp, vertical = 16.dp)) {
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = "Your results: $correctAnswers / $totalQuestions",
                style = MaterialTheme.typography.h4
            )

            Divider(modifier = Modifier.padding(vertical = 16.dp))

            // The markup string goes through toAnnotatedParagraph and then toAnnotatedString, in
            // that order, before it is displayed.
            Text(text = content.toAnnotatedParagraph().toAnnotatedString())

            Spacer(modifier = Modifier.height(16.dp))

            ActionButton(
                modifier = Modifier.fillMaxWidth().padding(end=16.dp),
                title = "Try again",
                onClick = { onTryAgain() }
            )
        }
    }
}
