/*
 * Shows an article's title in a fixed-height surface, looking it up by articleId in the article
 * digest DAO supplied through a composition local. The title starts empty in remembered state, and
 * a LaunchedEffect coroutine fills it in once the lookup returns, which recomposes the Text.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.dalritor.voaplayer.ui.main.LocalArticleDigestDao

@Composable
fun BookmarkedTitle(modifier: Modifier = Modifier, articleId: String) {
    val articleDigestDao = LocalArticleDigestDao.current
    val title: MutableState<String> = remember { mutableStateOf("") }

    // Keyed on articleId, so a new id cancels any running lookup and starts another. The title
    // state is remembered without a key, so the previous title stays until the new one arrives.
    LaunchedEffect(articleId) {
        // A missing DAO or digest leaves the title empty.
        val digest = articleDigestDao?.getDigest(articleId) ?: return@LaunchedEffect
        title.value = digest.title
    }
    Surface(modifier = modifier.fillMaxWidth().height(76.dp)) {
        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.medium
        ) {
            // A title longer than two lines ends in an ellipsis inside the 76dp surface, and it is
            // drawn at medium content alpha.
            Text(
                text = title.value,
                modifier = modifier.fillMaxWidth().padding(16.dp),
                style = MaterialTheme.typography.h6,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
