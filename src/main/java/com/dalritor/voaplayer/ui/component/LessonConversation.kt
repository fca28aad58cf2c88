/*
 * Lays out conversation lines top to bottom, 4dp apart, each in its own full-width surface with
 * rounded corners. An empty string acts as a separator and draws a thin light-gray divider. Any
 * other string goes through toAnnotatedParagraph and then toAnnotatedString before it is shown as
 * body text. Lines appear in list order, and a duplicate line is drawn once for each time it
 * occurs.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.utils.text.toAnnotatedParagraph
import com.dalritor.voaplayer.utils.text.toAnnotatedString

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun LessonConversation(
    conversation: List<String>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
        ,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // An empty list emits no children, so nothing is drawn inside the column.
        for (line in conversation) {
            Surface(
                shape = RoundedCornerShape(4.dp),
                color = MaterialTheme.colors.surface,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Only a zero-length string counts as a separator. A string of spaces is not
                // empty, so it takes the text path instead.
                if (line.isEmpty()) {
                    // The divider's 8dp horizontal padding matches the text's 8dp padding, so its
                    // ends line up with the text edges.
                    Divider(
                        color = Color.LightGray
                        , modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp)
                            .height(1.dp)
                    )
                } else {
                    // Nothing here stores the converted text, so both conversions run again on
                    // every recomposition.
                    Text(
                        text = line.toAnnotatedParagraph().toAnnotatedString(),
                        modifier = Modifier
                            .padding(8.dp)
                        ,
                        style = MaterialTheme.typography.body1
                    )
                }
            }
        }
    }
}
