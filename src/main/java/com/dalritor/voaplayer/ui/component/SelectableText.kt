/*
 * Draws one block of text as a full-width surface that reports taps and colours itself by
 * selection state. The caller owns selection: a tap only calls select, and the look changes only
 * when the caller passes a new isSelected. The content string is turned into an annotated
 * paragraph, then into an annotated string, and shown in the body1 style.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import com.dalritor.voaplayer.ui.theme.DarkSelectedTextBackgroundColor
import com.dalritor.voaplayer.utils.text.toAnnotatedParagraph
import com.dalritor.voaplayer.utils.text.toAnnotatedString

/**
 * Keeps no selection state of its own, so several of these can share one selected index held by
 * the caller.
 */
@ExperimentalAnimationApi
@Composable
fun SelectableText(
    modifier: Modifier = Modifier,
    content: String,
    isSelected: Boolean,
    shape: Shape = RoundedCornerShape(4.dp),
    select: () -> Unit
) {
    // The running tap detector calls the newest select, even one passed after it started.
    val currentSelect by rememberUpdatedState(select)
    val behaviour: suspend PointerInputScope.() -> Unit = remember(select) {
        {
            detectTapGestures(
                onTap = { currentSelect() }
            )
        }
    }
    // Three cases: selected in a light theme uses the theme background, selected in a dark theme
    // uses a fixed dark colour, and unselected uses the theme surface colour.
    val color = if (isSelected) {
        if (MaterialTheme.colors.isLight) {
            MaterialTheme.colors.background
        } else {
            DarkSelectedTextBackgroundColor
        }
    } else {
        MaterialTheme.colors.surface
    }

    // Keyed on Unit, the tap detector starts once and keeps running across recompositions instead
    // of restarting when behaviour changes; currentSelect keeps its taps current.
    Surface(
        modifier = modifier
            .pointerInput(Unit, behaviour)
            .fillMaxWidth(),
        shape = shape,
        color = color
    ) {
        // Not remembered, so the conversion runs again on every recomposition of this content,
        // even when content is unchanged.
        val annotatedText = content.toAnnotatedParagraph().toAnnotatedString()
        Text(
            modifier = Modifier.padding(8.dp),
            text = annotatedText,
            style = MaterialTheme.typography.body1,
        )
    }
}
