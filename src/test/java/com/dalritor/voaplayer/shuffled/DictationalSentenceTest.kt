/*
 * Tests DictationalSentence as a word-blank exercise. A chip that matches the first blank fills
 * it, each tryMatch returns the next sentence state, and a completion callback reports each
 * finished level.
 */
package com.dalritor.voaplayer.shuffled

import com.dalritor.voaplayer.shuffled.data.ShuffledText
import com.dalritor.voaplayer.shuffled.data.ShuffledTextStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DictationalSentenceTest {

    /** Plays a sentence through every level with the right chip each time. */
    private fun complete(start: DictationalSentence): Pair<DictationalSentence, List<Int>> {
        val levels = mutableListOf<Int>()
        var sentence = start
        // Set once on the starting sentence; the expected [1, 2, 3] shows it keeps firing for the
        // states that tryMatch returns.
        sentence.setCompleteCallback { levels += it }
        while (!sentence.isCompleted) {
            // Always the first blank, since only the first blank accepts a chip.
            val blank = sentence.displayWords.first { it.status == ShuffledTextStatus.BLANK }
            sentence = sentence.tryMatch(ShuffledText(-1, blank.text))!!
        }
        return sentence to levels
    }

    @Test
    fun chipsFillTheBlanksLevelByLevelUntilEveryWordIsDictated() {
        val start = DictationalSentence("the cat sat on the warm mat today", maxShuffledWord = 2)
        assertEquals(2, start.displayWords.count { it.status == ShuffledTextStatus.BLANK })
        assertEquals(2, start.shuffledWords.size)
        // 2 blanks, then 4, then every word: three levels
        assertEquals(3, start.totalLevel)

        val (done, levels) = complete(start)
        assertEquals(listOf(1, 2, 3), levels)
        assertEquals(3, done.level)
        assertTrue(done.displayWords.all { it.status == ShuffledTextStatus.DISCOVERED })
        // As many chips are matched as there are words, 8 here.
        assertEquals(done.displayWords.size, done.shuffledWords.count { it.isMatched })
    }

    @Test
    fun onlyTheFirstBlankTakesAChip() {
        val start = DictationalSentence("birds fly south", maxShuffledWord = 0)
        // "south" is the third word while "birds" is the first blank, so the chip is refused with
        // null.
        assertNull(start.tryMatch(ShuffledText(2, "south")))
        // A refused chip leaves the starting state unchanged.
        assertTrue(start.displayWords.all { it.status == ShuffledTextStatus.BLANK })
        assertTrue(start.shuffledWords.none { it.isMatched })
    }
}
