/*
 * Formats the digest's counts as labelled pairs for DictationMaterial and ListeningMaterial,
 * leaving vocab and size out of the list.
 */
package com.dalritor.voaplayer.database.models

/**
 * Returns label-value pairs in fixed order: paragraph, sentence, word, duration.
 */
fun ArticleDigest.stats(): List<Pair<String, String>> {
    return listOf(
        Pair<String, String>("Paragraph", this.paragraph),
        Pair<String, String>("Sentence", this.sentence),
        Pair<String, String>("Word", this.word),
        Pair<String, String>("Duration", this.duration)
    )
}
