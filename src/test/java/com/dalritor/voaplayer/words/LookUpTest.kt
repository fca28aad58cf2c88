/*
 * Checks LookUp, built on the Robolectric application context, and the WordDefinition helpers. A
 * lookup tries the given lemma first, then the text as written, and returns null when the
 * dictionary knows neither. WordDefinition wraps a leading part-of-speech label in em tags for
 * display and drops it from speech.
 */
package com.dalritor.voaplayer.words

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LookUpTest {
    private val lookUp = LookUp(ApplicationProvider.getApplicationContext())

    @Test
    fun anArticleWordIsLookedUpByItsLemmaThenAsWritten() {
        // forms of one word share the dictionary's lemma: the article lists it once and spells the lemma
        for ((text, lemma) in listOf("repaired" to "repair", "Repair" to "Repair")) {
            // Both pairs resolve to the lower-case lemma "repair": text keeps the input, while
            // lemma and spell use the dictionary's form.
            val word = lookUp.word(text, lemma)!!
            assertEquals(text, word.text)
            assertEquals("repair", word.lemma)
            assertEquals("v. to fix something that is broken or not working", word.meaning.definition)
            assertEquals("repair", word.spell.word)
        }
        // a lemma the dictionary lacks falls back to the word as written; a word it lacks is left out
        assertEquals("month", lookUp.word("month", "months")!!.lemma)
        // The dictionary has "Ellis" neither as lemma nor as written, so the lookup returns null.
        assertNull(lookUp.word("Ellis", "Ellis"))
    }

    @Test
    fun onlyWholeLabelsAreMarkedAndLeftUnspoken() {
        // words ending in "n." or "ad." are no labels
        val definition = WordDefinition("loaf", "n. a mass of bread. Sold in London.")
        assertEquals("<em>n.</em> a mass of bread. Sold in London.", definition.toDisplay())
        // toSpeech returns a list; here it holds one part, which starts with the space left after
        // "n." is removed.
        assertEquals(listOf(" a mass of bread. Sold in London."), definition.toSpeech())
        // An empty word still formats its definition, and the longer "adv." label is marked as a
        // whole.
        val adverb = WordDefinition("", "adv. in a quick way")
        assertEquals("<em>adv.</em> in a quick way", adverb.toDisplay())
        assertEquals(listOf(" in a quick way"), adverb.toSpeech())
    }
}
