/*
 * Function object that opens the sentence's article on the listening screen by calling open with
 * the article id and the Listening route.
 */
package com.dalritor.voaplayer.ui.component

import com.dalritor.voaplayer.database.models.BookmarkedSentence
import com.dalritor.voaplayer.ui.screen.Screen

internal class OpenListening(
    private val open: (articleId: String, route: String) -> Unit,
    private val sentence: BookmarkedSentence
) : () -> Unit {
    override fun invoke() = open(sentence.articleId, Screen.Listening.route)
}
