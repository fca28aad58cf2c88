/*
 * Strips the supported inline tags from markup and records where each one applies. parse copies
 * plain characters, asks getSupportedTag at each '<', and turns opening and closing tags into
 * AnnotatedTag ranges over the stripped text.
 */
package com.dalritor.voaplayer.utils.text

/**
 * Every entry ends with '>', so "<strong>" never matches the start of "<strong-warning>", and list
 * order does not decide between them.
 */
val supportedTags = listOf(
    "<strong>", "</strong>",
    "<em>", "</em>",
    "<strong-warning>", "</strong-warning>",
    "<line-through>", "</line-through>",
    "<underline>", "</underline>",
)

fun String.getSupportedTag(): Tag? {
    // Matching includes the closing '>', so a tag with attributes is not recognized.
    val tag = supportedTags.firstOrNull { this.startsWith(it) }
    return if (tag != null) {
        // The name drops every '<', '>' and '/'. For example, "</em>" gives name "em", length 5
        // and a closing flag, and parse then skips those 5 characters.
        Tag(name = tag.replace("[<>/]".toRegex(), ""), tag.length, tag.contains("/"))
    } else {
        null
    }
}

fun parse(htmlText: String): AnnotatedParagraph {
    val tags = mutableListOf<AnnotatedTag>()

    buildString {
        var i = 0
        while (i < htmlText.length) {
            if (htmlText[i] != '<') {
                append(htmlText[i])
                i++
                continue
            }

            val tag = htmlText.slice(i until htmlText.length).getSupportedTag()
            if (tag == null) {
                // An unsupported '<' is kept as literal text.
                append(htmlText[i])
                i++
                continue
            }

            // A closing tag with no open tag of its name is dropped. A tag closed at offset 0
            // keeps end 0, so it still counts as open, as in "<em></em>".
            if (tag.isClosingTag) {
                // A closing tag sets end on the most recently opened tag of its name still open.
                tags.lastOrNull { it.name == tag.name && it.end == 0 }?.end = length
            } else {
                // length is the stripped text built so far, so offsets never count markup.
                tags.add(AnnotatedTag(name = tag.name, start = length))
            }

            i += tag.length
        }
    }.let {
        return AnnotatedParagraph(text = it, tags = tags)
    }
}

fun String.toAnnotatedParagraph(): AnnotatedParagraph {
    return parse(this)
}
