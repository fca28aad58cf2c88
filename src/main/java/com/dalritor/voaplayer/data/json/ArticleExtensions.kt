/*
 * Turns a parsed Article into the ArticleDigest that the database stores. Plain fields are copied
 * across, while learning items and stats are found by exact name. Both lookups go through first,
 * so one absent name stops the whole conversion with an exception.
 */
package com.dalritor.voaplayer.data.json

import com.dalritor.voaplayer.database.models.ArticleDigest

/**
 * first throws NoSuchElementException when no item has this exact, case-sensitive name; with
 * duplicates the earliest wins.
 */
fun Article.getLearningItemByName(name: String): LearningItem {
    return learning.first { it.name == name }
}

/**
 * Mirrors getLearningItemByName over the stats list, with the same first-match and
 * throw-on-missing rules.
 */
fun Article.getStatsByName(name: String): StatsItem {
    return stats.first { it.name == name }
}

/**
 * Learning items contribute only their ids and stats only their values; the names serve only to
 * find them.
 */
fun Article.toArticleDigest(): ArticleDigest {
    // Throws unless all three learning names and all six stats names are present exactly as
    // spelled, including "Vocab.".
    return ArticleDigest(
        id = this.id,
        title = this.title,
        summary = this.summary,
        program = this.program,
        publishedAt = this.publishedAt,
        coverImage = this.coverImage,
        coverImageCaption = this.coverImageCaption,
        packageChecksum = this.packageChecksum,
        packageSize = this.packageSize,
        reading = this.getLearningItemByName("reading").id,
        listening = this.getLearningItemByName("listening").id,
        speaking = this.getLearningItemByName("speaking").id,
        paragraph = this.getStatsByName("Paragraph").value,
        sentence = this.getStatsByName("Sentence").value,
        word = this.getStatsByName("Word").value,
        duration = this.getStatsByName("Duration").value,
        vocab = this.getStatsByName("Vocab.").value,
        sizeMB = this.getStatsByName("MB").value
    )
}
