/*
 * Renders an article card body as a padded column whose program and date row and whose detail
 * actions show only while a shared expanded flag is true; the constraint-laid middle section shows
 * either way. Its pointer handler gets the same MutableState, so any change it makes to the flag
 * recomposes both conditional parts. The open, save and delete callbacks pass straight through to
 * the details.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.utils.toPublishedDate

/**
 * Holds only the inputs for one composition; the expanded flag lives in the caller-supplied
 * MutableState, so it outlasts each instance.
 */
internal class ArticleActionCardContent(
    private val expandedState: MutableState<Boolean>,
    private val article: ArticleDigest,
    private val open: (articleId: String, learningBy: String) -> Unit,
    private val save: (articleId: String) -> Unit,
    private val delete: (articleId: String) -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reading expandedState.value subscribes this composition, so the row appears or
            // vanishes without animation when the flag changes.
            if (expandedState.value)
                ProgramPublishedRow(program = article.program, publishedAt = article.publishedAt.toPublishedDate())

            Spacer(Modifier.height(8.dp))

            // remember keyed on expandedState reuses one handler across recompositions, and the
            // Unit key keeps pointerInput from restarting its gesture block.
            val modifier = Modifier.pointerInput(Unit, remember(expandedState) { ArticleActionCardPointerInput(expandedState) })

            ConstraintLayout(
                modifier = modifier,
                content = ArticleActionCardConstraints(expandedState = expandedState, article = article)
            )

            Spacer(Modifier.height(8.dp))

            // Unlike the top row, the details animate in and out when the flag changes.
            AnimatedVisibility(
                visible = expandedState.value
            ) {
                ArticleActionCardDetails(
                    open = open,
                    article = article,
                    save = save,
                    delete = delete
                )
            }
        }
    }
}

/**
 * The card's content slot: a new ArticleActionCardContent over the same expandedState on every call,
 * so the state, not the instance, carries the expanded flag.
 */
internal fun articleActionCardContent(
    expandedState: MutableState<Boolean>,
    article: ArticleDigest,
    open: (articleId: String, learningBy: String) -> Unit,
    save: (articleId: String) -> Unit,
    delete: (articleId: String) -> Unit
): @Composable () -> Unit = {
    ArticleActionCardContent(expandedState, article, open, save, delete).invoke()
}
