/*
 * Shows the live state of a speech dictation as a bordered row of text. DictatedSentence observes
 * the LiveData, picks the string to show for each result variant, and passes it to
 * DictatedSentenceRow. DictatedSentenceRow draws an optional icon column, the text box and, when
 * given a similarity, a percentage. Only the Result variant passes a diff and a similarity, so
 * every other state draws plain text with no percentage.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.LiveData
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.speech.SpeechDictationResult

@Composable
fun DictatedSentence(
    modifier: Modifier = Modifier,
    dictated: LiveData<SpeechDictationResult>,
    showPrependIcon: Boolean = false,
) {
    // observeAsState yields null until the LiveData first emits, and null falls to the else
    // branch, which draws nothing. Null partial or final text is shown as "..." instead of an
    // empty box.
    when (val result = dictated.observeAsState().value) {
        is SpeechDictationResult.Ready ->
            DictatedSentenceRow(modifier, result.prompt, showPrependIcon = showPrependIcon)
        is SpeechDictationResult.Listening ->
            DictatedSentenceRow(modifier, result.prompt, showPrependIcon = showPrependIcon)
        is SpeechDictationResult.PartialResult ->
            DictatedSentenceRow(
                modifier,
                result.partialDictated ?: "...",
                showPrependIcon = showPrependIcon
            )
        is SpeechDictationResult.Result ->
            DictatedSentenceRow(
                modifier,
                result.dictated ?: "...",
                result.diff,
                result.similarity,
                showPrependIcon
            )
        is SpeechDictationResult.Error ->
            DictatedSentenceRow(modifier, result.message, showPrependIcon = showPrependIcon)
        else -> {}
    }
}

/**
 * A similarity of -1 marks "no score" and hides the percentage line. A non-null diff replaces the
 * plain text in the box.
 */
@Composable
fun DictatedSentenceRow(
    modifier: Modifier = Modifier,
    text: String,
    diff: AnnotatedString? = null,
    similarity: Float = -1f,
    showPrependIcon: Boolean = false,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showPrependIcon) {
            // The fixed 36dp box centres the icon, so the text column starts at the same x for
            // every state while the icon is shown.
            ConstraintLayout(
                modifier = Modifier.width(36.dp)
            ) {
                val (icon) = createRefs()
                // Half-alpha tint dims the icon relative to the surrounding content colour.
                Icon(
                    painter = painterResource(id = R.drawable.practice_speaking),
                    contentDescription = "Speaking now",
                    modifier = Modifier.constrainAs(icon) {
                        centerHorizontallyTo(parent)
                        centerVerticallyTo(parent)
                    },
                    tint = LocalContentColor.current.copy(alpha = 0.5f)
                )
            }
            // Spacer separates the icon box from the text column.
            Spacer(Modifier.width(8.dp))
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, SolidColor(Color.LightGray))
            ) {
                // When a diff is given, the text argument is not drawn at all.
                Text(
                    text = diff ?: AnnotatedString(text),
                    modifier = Modifier.padding(8.dp)
                )
            }
            // Any non-negative value is shown, scaled by 100 and truncated by toInt. For example,
            // 0.876 becomes 87.6 and is shown as "87%".
            if (similarity >= 0) {
                Text(
                    text = "${(similarity * 100).toInt()}%",
                    modifier = Modifier
                        .padding(8.dp)
                        .align(Alignment.End)
                )
            }
        }
    }
}
