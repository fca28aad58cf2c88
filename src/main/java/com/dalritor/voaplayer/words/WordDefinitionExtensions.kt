/*
 * Prepares a WordDefinition for two outputs. toDisplay wraps part-of-speech abbreviations in em
 * markup and can lead with the lemma in strong, in the tag form that parse in utils.text reads.
 * toSpeech deletes the same abbreviations and returns the lemma and definition as separate
 * strings.
 */
package com.dalritor.voaplayer.words

/**
 * Returns HTML: lemma "tome" with definition "n. a book" and withLemma true gives
 * "<strong>tome</strong> - <em>n.</em> a book".
 */
fun WordDefinition.toDisplay(withLemma: Boolean = false): String {
    // Pretty it up for the user.
    val displays = ArrayList<String>()
    if (withLemma) {
        // The " - " separator lives in this entry, which is why the join below uses an empty
        // separator.
        displays.add("<strong>$lemma</strong> - ")
    }
    displays.add(definition)

    // Substring replaces, applied in order over the whole joined text, lemma included; "n.", "v."
    // and "ad." only at a word start, so "adv." and words such as "London." are left whole.
    return displays.joinToString("")
        .replace(Regex("\\bn\\."), "<em>n.</em>")
        .replace(Regex("\\bv\\."), "<em>v.</em>")
        .replace(Regex("\\bad\\."), "<em>ad.</em>")
        .replace("adj.", "<em>adj.</em>")
        .replace("adv.", "<em>adv.</em>")
        .replace("gramm.", "<em>gramm.</em>")
        .replace("prep.", "<em>prep.</em>")
        .replace("pro.", "<em>pro.</em>")
        .replace("conj.", "<em>conj.</em>")
        .replace("phrasal verb.", "<em>phrasal verb.</em>")
        // Parentheses are dropped from the displayed text.
        .replace("(", "")
        .replace(")", "")
}

/**
 * When requested, the lemma comes first as its own entry; "n. a book" is spoken as " a book".
 */
fun WordDefinition.toSpeech(withLemma: Boolean = false): List<String> {
    val definitions = ArrayList<String>()
    if (withLemma) definitions.add(lemma)
    // "v. to mend (a thing)" becomes " to mend a thing"; the space after a removed abbreviation
    // stays.
    definitions.add(
        definition
            .replace(Regex("\\bn\\."), "")
            .replace(Regex("\\bv\\."), "")
            .replace(Regex("\\bad\\."), "")
            .replace("adj.", "")
            .replace("adv.", "")
            .replace("gramm.", "")
            .replace("prep.", "")
            .replace("pro.", "")
            .replace("conj.", "")
            .replace("phrasal verb.", "")
            .replace("(", "")
            .replace(")", "")
    )
    return definitions.toList()
}
