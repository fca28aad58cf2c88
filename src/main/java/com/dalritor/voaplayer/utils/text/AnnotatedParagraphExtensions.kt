/*
 * Turns an AnnotatedParagraph, which is stripped text plus named tag ranges as parse builds them,
 * into a Compose AnnotatedString. The text is copied unchanged, and each tag with a known name
 * adds one SpanStyle over its start-to-end range.
 */
package com.dalritor.voaplayer.utils.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

fun AnnotatedParagraph.toAnnotatedString(): AnnotatedString {
    // Tag offsets index this stripped text, not the original markup.
    val builder = AnnotatedString.Builder(text)

    // A tag left open at offset 0 has start and end both 0, so it passes the check below and adds
    // a zero-length style that covers no characters.
    tags.forEach { tag ->

        if (tag.start > tag.end) {
            // Skips a tag that was never closed and starts past 0, since its end stays 0.
            return@forEach
        }

        // Unknown names are ignored; tags apply in list order, so overlapping ranges combine their
        // styles.
        when (tag.name) {
            "strong" -> builder.addStyle(
                SpanStyle(fontWeight = FontWeight.Medium), tag.start, tag.end
            )

            "strong-warning" -> builder.addStyle(
                SpanStyle(
                    color = Color.Red,
                    fontWeight = FontWeight.Medium,
                ),
                tag.start,
                tag.end,
            )

            "em" -> builder.addStyle(SpanStyle(fontStyle = FontStyle.Italic), tag.start, tag.end)

            "underline" -> builder.addStyle(
                SpanStyle(textDecoration = TextDecoration.Underline),
                tag.start,
                tag.end
            )

            "line-through" -> builder.addStyle(
                SpanStyle(
                    textDecoration = TextDecoration.LineThrough,
                ),
                tag.start,
                tag.end,
            )
        }
    }

    return builder.toAnnotatedString()
}
