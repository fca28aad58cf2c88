/*
 * Shows a collapsible section: a header row with the title and an arrow icon, and below it the
 * content body, which animates in and out. One saved boolean drives both the icon choice and
 * whether the body is shown. Tapping the header or the body text flips that boolean. The content
 * string is converted by toAnnotatedParagraph and then toAnnotatedString before it is displayed.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.utils.text.toAnnotatedParagraph
import com.dalritor.voaplayer.utils.text.toAnnotatedString

@ExperimentalAnimationApi
@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    title: String,
    content: String,
    isExpanded: Boolean = false,
) {

    // rememberSaveable keeps this value across recomposition and saved-state restoration.
    // isExpanded is read only when no saved value exists, so passing a different isExpanded later
    // does not change the open state.
    val expandedState = rememberSaveable { mutableStateOf(isExpanded) }

    // Medium content alpha reaches the title, the icon and the body text alike, so all three are
    // drawn dimmed.
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        Column(
            modifier = modifier.fillMaxWidth()
        ) {
            // The whole row is the click target, so tapping the title toggles the section just as
            // tapping the arrow does.
            Row(
                modifier = Modifier
                    .clickable { expandedState.value = !expandedState.value }
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = title,
                    modifier = Modifier.wrapContentWidth(Alignment.Start),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.body1,
                )
                // expand_less is shown while the section is open and expand_more while it is
                // closed.
                Icon(
                    painter = painterResource(if (expandedState.value) R.drawable.expand_less else R.drawable.expand_more),
                    contentDescription = "Expend",
                    modifier = Modifier.wrapContentWidth(Alignment.End),
                )
            }

            // When the state becomes false, the body animates out and then leaves the composition.
            AnimatedVisibility(visible = expandedState.value) {
                Surface(
                    shape = RoundedCornerShape(4.dp),
                    color = MaterialTheme.colors.background,
                ) {
                    Text(
                        text = content.toAnnotatedParagraph().toAnnotatedString(),
                        modifier = Modifier
                            .background(MaterialTheme.colors.background)
                            .pointerInput(Unit) {
                                // The body is composed only while the section is expanded, so a
                                // tap here collapses it. The detector is keyed on Unit and is
                                // never restarted, which works because it captures the same state
                                // object.
                                detectTapGestures(onTap = { expandedState.value = !expandedState.value })
                            }
                            .padding(8.dp),
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }
    }
}
