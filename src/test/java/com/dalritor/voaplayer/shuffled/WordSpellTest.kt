/*
 * Tests WordSpell, which spells a word letter by letter from shuffled chips. tryMatch and moveNext
 * return the next state or null, and the callback fires once when the word is done.
 */
package com.dalritor.voaplayer.shuffled

import com.dalritor.voaplayer.shuffled.data.ShuffledText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class WordSpellTest {

    @Test
    fun lettersGoInOrderEitherChipOfARepeatedLetterFitsAndTheWordCompletesOnce() {
        val completed = mutableListOf<String>()
        var spell = WordSpell("community", initCallback = { completed += it })
        // only the next letter fits
        assertNull(spell.tryMatch(spell.shuffledSpells.first { it.text == "o" }))

        for ((i, letter) in "community".withIndex()) {
            // the hint places the first "m"; of a repeated letter, a chip other than the letter's own is taken
            spell = if (i == 2) spell.moveNext()!! else {
                val chips = spell.shuffledSpells.filter { !it.isMatched && it.text == letter.toString() }
                // For a letter used once, the only chip has the letter's own index, so firstOrNull
                // finds nothing and single takes it; only the second "m" can take another chip.
                spell.tryMatch(chips.firstOrNull { it.index != i } ?: chips.single())!!
            }
            // The word completes with "y" at index 8, its last letter.
            assertEquals(if (i < 8) emptyList<String>() else listOf("community"), completed)
        }
        assertEquals(true, spell.isCompleted)
        // a spelt word takes no more letters or hints
        assertNull(spell.moveNext())
        assertNull(spell.tryMatch(ShuffledText(0, "c")))
        assertEquals(listOf("community"), completed)
    }
}
