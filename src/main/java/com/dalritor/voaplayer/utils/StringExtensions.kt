/*
 * Turns raw strings into display or comparison forms: Joda parses dates and reformats them, regex
 * passes normalise text for loose matching, and markup tags are stripped by literal replacement.
 */
package com.dalritor.voaplayer.utils

import com.dalritor.voaplayer.utils.text.supportedTags
import com.dalritor.voaplayer.words.WordDefinition
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.text.Normalizer
import java.util.Locale

/**
 * Any parse exception yields an empty string rather than propagating.
 */
fun String.toPublishedDate(): String =
    try {
        DateTime(this)
            .toString(
                DateTimeFormat.forPattern("MMMM d, y")
            )
    } catch (e: Exception) {
        ""
    }

fun String.toOperatedDate(): String =
    try {
        DateTime(this)
            .toString(
                DateTimeFormat.forPattern("MM/dd/YYYY")
            )
    } catch (e: Exception) {
        ""
    }

fun String.withParameter(name: String, value: String): String = replace("{$name}", value)

fun String.removePunctuation(): String = replace("\\p{Punct}".toRegex(RegexOption.IGNORE_CASE), "")

/**
 * Dashes become spaces and % becomes " percent" before punctuation removal, so "well-known" stays
 * two words and "5%" reads "5 percent"; the parenthesis pattern drops groups like "(abc)".
 */
fun String.toSimplifiedComparison(): String =
    Normalizer
        .normalize(this, Normalizer.Form.NFD)
        .lowercase(Locale.US)
        .replace("\\([^()][A-Z]+\\)".toRegex(RegexOption.IGNORE_CASE), "")
        .replace("\\s{2,}".toRegex(RegexOption.IGNORE_CASE), " ")
        .replace("%", " percent")
        .replace("-", " ")
        .removePunctuation()
        .trim()

fun String.toCapitalize(delimiters: String = "_", separator: String = ""): String =
    this.split(delimiters)
        .joinToString(separator) { word ->
            word.lowercase().capitalize(Locale.ROOT)
        }

/**
 * Masks every character with one box each: "cat" gives "▢▢▢".
 */
fun String.toBlank(): String =
    StringBuffer()
        .apply {
            for (i in 0 until this@toBlank.length) {
                append("▢")
            }
        }
        .toString()

/**
 * Needs exactly one dash: "run - to move fast" gives a trimmed term and meaning, while zero or
 * several dashes give null.
 */
fun String.toWordDefinition(): WordDefinition? =
    split("-").let {
        if (it.size == 2) {
            WordDefinition(
                it[0].trim(),
                it[1].trim()
            )
        } else {
            null
        }
    }

fun String.removeAnnotatedTag(tag: String): String =
    this.replace("<$tag>", "")
        .replace("</$tag>", "")

/**
 * Each entry of supportedTags is removed as a literal substring, in list order.
 */
fun String.removeAnnotatedTags(): String {
    var text = this
    for (tag in supportedTags) {
        text = text.replace(tag, "")
    }
    return text
}
