/*
 * Renders one lesson as a clickable, elevated card. It shows a title, then each of cover image,
 * descriptions, keywords and conversation that the lesson carries. A section whose field is null
 * is left out entirely. Tapping the card passes only the lesson's id, not the Lesson itself, to
 * the caller's selected callback.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.data.json.Lesson
import com.dalritor.voaplayer.utils.toWordDefinition

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun LessonCard(
    lesson: Lesson,
    selected: (String) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { selected(lesson.id) }
        ,
        elevation = 8.dp
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
            ,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = lesson.title,
                style = MaterialTheme.typography.h5
            )
            // The card adds an 8dp gap after the title but no spacing between the optional
            // sections that follow.
            Spacer(modifier = Modifier.height(8.dp))
            lesson.coverUrl?.let {
                ArticleCoverImage(
                    imageUrl = it,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
            lesson.descriptions?.let {
                LessonDescriptions(
                    descriptions = it
                )
            }

            lesson.keywords?.let {
                LessonKeywords(
                    keywords = it.mapNotNull { item -> item.toWordDefinition() }
                )
            }

            lesson.conversation?.let { list ->
                LessonConversation(
                    conversation = list
                )
            }

            // The trailing 8dp gap mirrors the one above the title, so the content is padded
            // equally at top and bottom.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
