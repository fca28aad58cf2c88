/*
 * Spelling exercise for one word. displaySpells holds one letter per position and shuffledSpells
 * one tile per letter, linked by index. tryMatch and moveNext fill the first blank and mark a tile
 * matched. Each returns a new WordSpell over the same mutable letter objects, or null when nothing
 * changes. Filling the last blank calls completeCallback with the word before the copy is
 * returned.
 */
package com.dalritor.voaplayer.shuffled

import com.dalritor.voaplayer.shuffled.data.DisplayText
import com.dalritor.voaplayer.shuffled.data.ShuffledText
import com.dalritor.voaplayer.shuffled.data.ShuffledTextStatus
import com.dalritor.voaplayer.shuffled.data.toDisplay

class WordSpell(
    val word: String = "",
    initSpells: List<DisplayText> = emptyList(),
    initShuffledSpells: List<ShuffledText> = emptyList(),
    initCallback: (String) -> Unit = {},
) {

    // Receives the whole word once its last letter is matched.
    var completeCallback: (String) -> Unit = initCallback

    // Given initSpells are taken as they are, so they, not word, decide the letters.
    var displaySpells: List<DisplayText> = if (initSpells.isEmpty())
        // One entry per letter, every one blank: the whole word is spelled in a single level.
        word.mapIndexed { index, c ->
            DisplayText(index, c.toString(), ShuffledTextStatus.BLANK)
        }
    else
        initSpells
        private set

    var shuffledSpells: List<ShuffledText> = if (initShuffledSpells.isEmpty())
            // Each tile keeps its letter's index; for example, "cat" gives tiles (0,c), (1,a) and
            // (2,t) in random order.
            displaySpells.map { ds -> ShuffledText(ds.index, ds.text) }.shuffled() else
        initShuffledSpells
        private set

    // An empty word has no blank letter, so the default instance counts as completed.
    val isCompleted: Boolean
        get() = this.displaySpells.all { it.status != ShuffledTextStatus.BLANK }

    fun toDisplay() = this.displaySpells.joinToString("") { it.toDisplay() }

    fun tryMatch(spell: ShuffledText): WordSpell? {
        // Letters are compared, not indexes. In "book" either "o" tile fills position 1, and the
        // tile then marked matched is the one with index 1, whichever tile was passed in.
        val currentDisplayText = this.displaySpells.firstOrNull { it.status == ShuffledTextStatus.BLANK }
        // Only the first blank letter can be matched; a wrong letter returns null and changes nothing.
        return if (currentDisplayText != null && currentDisplayText.text == spell.text) {
            currentDisplayText.status = ShuffledTextStatus.DISCOVERED
            val matchedSpell = this.shuffledSpells.firstOrNull { s -> s.index == currentDisplayText.index }
            matchedSpell?.isMatched = true
            if (isCompleted) complete() else shallowCopy()
        } else null
    }

    fun moveNext(): WordSpell? {
        val currentDisplayText = this.displaySpells.firstOrNull { it.status == ShuffledTextStatus.BLANK }
        return if (currentDisplayText != null) {
            // Unlike tryMatch, the tile marked here is the first unmatched one with this letter,
            // whatever its index.
            currentDisplayText.status = ShuffledTextStatus.DISCOVERED
            // Every letter has its own tile, so an unmatched tile with the same letter is left.
            this.shuffledSpells.first { !it.isMatched && it.text == currentDisplayText.text }.isMatched = true
            if (isCompleted) complete() else shallowCopy()
        } else null
    }

    private fun complete(): WordSpell {
        // With no blank left, both tryMatch and moveNext return null, so this runs once per word.
        completeCallback(this.word)
        return shallowCopy()
    }

    // The copy shares the same mutable letter objects.
    private fun shallowCopy() =
        WordSpell(
            word,
            initSpells = this.displaySpells,
            initShuffledSpells = this.shuffledSpells,
            initCallback = completeCallback
        )
}
