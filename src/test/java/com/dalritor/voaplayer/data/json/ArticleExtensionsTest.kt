/*
 * Checks toArticleDigest on an Article decoded from JSON the way the app decodes it. Learning IDs
 * and stats are picked out by name into digest fields, list-state fields start empty, and a
 * missing stat makes the conversion throw.
 */
package com.dalritor.voaplayer.data.json

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class ArticleExtensionsTest {
    private val json = Json { ignoreUnknownKeys = true } // as NetworkModule decodes

    /**
     * The default stats cover every name; a caller passes a shorter list to leave some out.
     */
    private fun article(stats: String = """{"name":"MB","value":"0.03"},{"name":"Vocab.","value":"5"},{"name":"Duration","value":"0:46"},
        {"name":"Word","value":"137"},{"name":"Sentence","value":"11"},{"name":"Paragraph","value":"4"}""") =
        json.decodeFromString<Article>("""{"id":"repair-cafe","version":1,"title":"Repair Cafe","summary":"Volunteers fix things.",
            "program":"Arts & Culture","published_at":"2025-03-17T11:45:00Z","cover_image":"repair-cafe.jpg",
            "cover_image_caption":"An old radio.","package_checksum":"764e","package_size":27836,"views":2600,
            "learning":[{"id":"rc-speaking","name":"speaking"},{"id":"rc-reading","name":"reading"},{"id":"rc-listening","name":"listening"}],
            "stats":[$stats]}""")

    @Test
    fun learningIdsAndStatsAreTakenByNameAndAMissingOneFailsTheArticle() {
        val digest = article().toArticleDigest()
        // The JSON lists speaking, reading, listening in that order, so matching fields show the
        // IDs are taken by name, not by position.
        assertEquals(listOf("rc-reading", "rc-listening", "rc-speaking"), listOf(digest.reading, digest.listening, digest.speaking))
        // Stat names map to fields: "Vocab." to vocab, "MB" to sizeMB, and the rest by their own
        // names.
        assertEquals(listOf("4", "11", "137", "0:46", "5", "0.03"),
            with(digest) { listOf(paragraph, sentence, word, duration, vocab, sizeMB) })
        assertEquals(listOf("2025-03-17T11:45:00Z", "repair-cafe.jpg", "An old radio.", "764e"),
            with(digest) { listOf(publishedAt, coverImage, coverImageCaption, packageChecksum) })
        // a fresh digest is in no list of its own: not starred, not downloaded, not ranked
        assertNull(digest.starredAt)
        assertFalse(digest.isDownloaded)
        assertEquals(-1, digest.popularRank)

        // With only Paragraph given, the other stats are missing; runCatching keeps the exception
        // for the check below.
        val missing = runCatching { article("""{"name":"Paragraph","value":"4"}""").toArticleDigest() }
        // Compares exact classes, so a subclass of NoSuchElementException would fail the test.
        assertEquals(NoSuchElementException::class, missing.exceptionOrNull()!!::class)
    }
}
