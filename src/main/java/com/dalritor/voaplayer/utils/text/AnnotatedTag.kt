/*
 * Holds a tag name with mutable start and end offsets; AnnotatedParagraph keeps a list of these as
 * its tags.
 */
package com.dalritor.voaplayer.utils.text

data class AnnotatedTag(var name: String = "", var start: Int = 0, var end: Int = 0)
