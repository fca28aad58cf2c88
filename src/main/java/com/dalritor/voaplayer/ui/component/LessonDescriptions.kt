/*
 * Shows a list of description strings as a stacked column of body text, one Text per string, each
 * turned into an AnnotatedString through toAnnotatedParagraph and then toAnnotatedString.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dalritor.voaplayer.utils.text.toAnnotatedParagraph
import com.dalritor.voaplayer.utils.text.toAnnotatedString

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun LessonDescriptions(descriptions: List<String>) {
    // The bottom padding is 4dp, against 8dp on the other sides. The column fills the space it is
    // given, and an empty list leaves that space blank.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 4.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        descriptions.forEach {
            // Each string gets its own Text, so the 6dp spacedBy gap falls between descriptions
            // and list order sets display order.
            Text(
                text = it.toAnnotatedParagraph().toAnnotatedString(),
                style = MaterialTheme.typography.body1
            )
        }
    }
}
