package com.dalritor.voaplayer.utils.text

/**
 * restore the html string with tags removed and the cut-off positions of the tags
 * for ex, `<strong>I love you</strong>.` is going to generate:
 * - text:  I love you.
 * - tags:
 *   - name: strong
 *     start: 0
 *     end: 10
 */
data class AnnotatedParagraph(
    val text: String = "",
    val tags: List<AnnotatedTag> = emptyList(),
)
