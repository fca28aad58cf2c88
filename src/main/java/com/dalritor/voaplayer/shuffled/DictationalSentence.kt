/*
 * Runs a dictation puzzle over one sentence: words split on whitespace, some are hidden as blanks,
 * and the player fills blanks left to right from a shuffled pool of tiles. Each successful fill
 * returns a new instance, but copies share the same DisplayText and ShuffledText objects, whose
 * status fields change in place. When every blank is filled, the completion callback gets the
 * finished level and a level with twice as many blanks is built, until one hides the whole
 * sentence.
 */
package com.dalritor.voaplayer.shuffled

import com.dalritor.voaplayer.shuffled.data.DisplayText
import com.dalritor.voaplayer.shuffled.data.ShuffledText
import com.dalritor.voaplayer.shuffled.data.ShuffledTextStatus
import com.dalritor.voaplayer.shuffled.data.toDisplay

/**
 * A maxShuffledWord of 0 skips the subset step, so every word stays blank; non-empty initWords and
 * initShuffledWords are reused as given.
 */
class DictationalSentence(
    val sentence: String = "",
    private val maxShuffledWord: Int = 0,
    initLevel: Int = 1,
    initTotalLevel: Int = 0,
    initWords: List<DisplayText> = emptyList(),
    initShuffledWords: List<ShuffledText> = emptyList(),
    initCallback: (Int) -> Unit = {},
) {

    val level: Int = initLevel

    private var completionCallback: (Int) -> Unit = initCallback

    // Each index equals the word's position; consecutive whitespace yields empty words.
    var displayWords: List<DisplayText> = if (initWords.isEmpty())
        sentence.split("\\s".toRegex()).mapIndexed { index, s ->
            DisplayText(index, s, ShuffledTextStatus.BLANK)
        }
    else
        initWords
        private set

    // Must follow displayWords, which it is built from; a tile's index matches its word's index
    // before shuffling.
    var shuffledWords: List<ShuffledText> = if (initShuffledWords.isEmpty())
            displayWords.mapIndexed { index, dw -> ShuffledText(index, dw.text) }.shuffled() else
        initShuffledWords
        private set


    init {
        // Only a random subset of words stays blank; the rest are shown as they are.
        if (maxShuffledWord > 0) {
            val shuffledWordsCount = maxShuffledWord.coerceAtMost(displayWords.size)
            val indices = displayWords.indices.shuffled().take(shuffledWordsCount)
            displayWords.filter { it.index !in indices }
                .forEach { it.status = ShuffledTextStatus.VISIBLE }
            // Since tile and word indices match, only the tiles for the blank positions remain.
            shuffledWords = shuffledWords.filter { it.index in indices }
        }
    }

    // Zero triggers a recount; later levels pass the value on.
    var totalLevel = if (initTotalLevel != 0) initTotalLevel else countTotalLevel()
    private set

    fun getDictatedSentence() = this.displayWords.joinToString(" ") { it.toDisplay() }

    // True only on a level whose tile pool covers every word, once all are filled.
    val isCompleted: Boolean
        get() = isLevelCompleted() && this.displayWords.size == this.shuffledWords.size


    fun setCompleteCallback(callback: (Int) -> Unit) {
        this.completionCallback = callback
    }

    // Only the leftmost blank can be filled, by any tile with equal text, but the tile flagged is
    // the one at that word's index; returns null on mismatch or when no blank is left.
    fun tryMatch(word: ShuffledText): DictationalSentence? {
        val currentDisplayText = this.displayWords.firstOrNull { it.status == ShuffledTextStatus.BLANK }
        return if (currentDisplayText != null && currentDisplayText.text == word.text) {
            currentDisplayText.status = ShuffledTextStatus.DISCOVERED
            val matchedWord = this.shuffledWords.firstOrNull { w -> w.index == currentDisplayText.index }
            matchedWord?.isMatched = true
            if (isLevelCompleted()) nextLevel() else shallowCopy()
        } else null
    }


    // Reveals the leftmost blank as a hint by consuming the first unmatched tile with equal text;
    // returns null if none exists.
    fun moveNext(): DictationalSentence? {
        val currentDisplayText = this.displayWords.firstOrNull { it.status == ShuffledTextStatus.BLANK }
        return if (currentDisplayText != null) {
            val expectedTiles = this.shuffledWords.filter { !it.isMatched }
            when {
                expectedTiles.any { it.text == currentDisplayText.text } -> {
                    currentDisplayText.status = ShuffledTextStatus.DISCOVERED
                    this.shuffledWords.first { !it.isMatched && it.text == currentDisplayText.text }.isMatched = true
                    if (isLevelCompleted()) nextLevel() else shallowCopy()
                }

                else -> null
            }
        } else null
    }

    private fun isLevelCompleted() = this.displayWords.all { it.status != ShuffledTextStatus.BLANK }

    // With 10 words and count 2: (1,2) gives (2,4), then (3,8), then (4,0); a count of 0 builds a
    // level where every word is blank.
    private fun getNextLevelShuffledCount(currentLevel: Int, currentShuffledCount: Int): Pair<Int, Int> {
        val nextLevel = currentLevel + 1
        var nextShuffledCount = if (nextLevel < 4) currentShuffledCount * 2 else 0
        if (nextShuffledCount >= this.displayWords.size)
            nextShuffledCount = 0

        return Pair(nextLevel, nextShuffledCount)
    }

    // With 3 words and count 1: (2,2), then 4 reaches the word count and drops to 0, so the result
    // is 3.
    private fun countTotalLevel(): Int {
        var level = 1
        var shuffledCount = maxShuffledWord

        do {
            val next = getNextLevelShuffledCount(level, shuffledCount)
            level = next.first
            shuffledCount = next.second
        } while (shuffledCount > 0)
        return level
    }

    private fun nextLevel(): DictationalSentence {
        // Fires before the next level is built, with the number of the level just finished.
        completionCallback(this.level)

        return if (this.isCompleted)
            this.shallowCopy()
        else {
            // The current tile count is doubled, not maxShuffledWord, which copies leave at 0.
            val levelInfo = getNextLevelShuffledCount(this.level, this.shuffledWords.size)
            DictationalSentence(
                sentence,
                levelInfo.second,
                levelInfo.first,
                this.totalLevel,
                initCallback = completionCallback
            )
        }

    }

    // Leaving maxShuffledWord at 0 keeps init from re-randomizing the shared words.
    private fun shallowCopy() =
        DictationalSentence(
            sentence,
            initLevel = this.level,
            initTotalLevel = this.totalLevel,
            initWords = this.displayWords,
            initShuffledWords = this.shuffledWords,
            initCallback = completionCallback
        )
}
