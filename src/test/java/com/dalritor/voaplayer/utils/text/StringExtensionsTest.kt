/*
 * Checks that parse strips tags from HTML-like text and records each tag as a name with start and
 * end offsets into the plain text, nested tags included. In the expected result, "strong" covers
 * "a tiny word" at 0 to 11 and "em" covers "tiny" at 2 to 6, listed in the order the tags open.
 */
package com.dalritor.voaplayer.utils.text

import org.junit.Assert.assertEquals
import org.junit.Test

class StringExtensionsTest {

    @Test
    fun aClosingTagEndsTheTagOfItsOwnName() {
        // an italic span inside a bold one: each keeps its own range
        val paragraph = parse("<strong>a <em>tiny</em> word</strong> left")
        assertEquals("a tiny word left", paragraph.text)
        assertEquals(
            listOf(AnnotatedTag("strong", 0, 11), AnnotatedTag("em", 2, 6)),
            paragraph.tags
        )
    }
}
