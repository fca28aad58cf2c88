/*
 * Shows word definitions as a vertical list of rounded full-width cards, one per WordDefinition.
 * Each definition becomes text through toDisplay(true), then toAnnotatedParagraph and
 * toAnnotatedString, and sits inside a Surface. Unlike LessonDescriptions, the outer column has no
 * padding of its own, so the only inset is inside each card.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dalritor.voaplayer.utils.text.toAnnotatedParagraph
import com.dalritor.voaplayer.utils.text.toAnnotatedString
import com.dalritor.voaplayer.words.WordDefinition
import com.dalritor.voaplayer.words.toDisplay

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun LessonKeywords(keywords: List<WordDefinition>) {
    // Cards are 4dp apart. An empty keywords list draws nothing, but the column still takes up all
    // the space it is given.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        keywords.forEach {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                color = MaterialTheme.colors.surface,
            ) {
                // The 8dp padding sits on the Text inside the Surface, so the card background
                // fills that inset instead of leaving a gap around the text.
                Text(
                    text = it.toDisplay(true).toAnnotatedParagraph().toAnnotatedString(),
                    modifier = Modifier.padding(8.dp),
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
