package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.database.models.BookmarkedSentence

/**
 * Items of the more actions drop down menu of a bookmarked sentence.
 */
@Composable
fun ColumnScope.BookmarkedSentenceMenuContent(
    open: (url: String, title: String) -> Unit,
    sentence: BookmarkedSentence
) {
    // Each menuActionN is called during composition, again on every recomposition, and its result
    // becomes onClick. The number must stay paired with the label below it, or the item runs
    // another item's action.
    DropdownMenuItem(
        onClick = menuAction1(open, sentence)
    ) {
        Text(
            text = stringResource(
                id = R.string.bookmarked_sentence_menu_action_google_search_the_original
            )
        )
    }
    DropdownMenuItem(
        onClick = menuAction2(open, sentence)
    ) {
        Text(
            text = stringResource(
                id = R.string.bookmarked_sentence_menu_action_google_search_the_translation
            )
        )
    }
    DropdownMenuItem(
        onClick = menuAction3(open, sentence)
    ) {
        Text(
            text = stringResource(
                id = R.string.bookmarked_sentence_menu_action_baidu_search_the_original
            )
        )
    }
    DropdownMenuItem(
        onClick = menuAction4(open, sentence)
    ) {
        Text(
            text = stringResource(
                id = R.string.bookmarked_sentence_menu_action_baidu_search_the_translation
            )
        )
    }
    // Items keep the order original then translation for each service.
    DropdownMenuItem(
        onClick = menuAction5(open, sentence)
    ) {
        Text(
            text = stringResource(
                id = R.string.bookmarked_sentence_menu_action_wikipedia_original
            )
        )
    }
    DropdownMenuItem(
        onClick = menuAction6(open, sentence)
    ) {
        Text(
            text = stringResource(
                id = R.string.bookmarked_sentence_menu_action_wikipedia_translation
            )
        )
    }
}
