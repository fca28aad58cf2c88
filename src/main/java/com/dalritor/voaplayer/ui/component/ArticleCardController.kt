/*
 * Renders a full-width row of controls for one article: a tappable learn area at the start, and
 * download and delete areas at the end. Each tap passes only the article's id to its callback, and
 * the default callbacks do nothing. The download icon depends on the article's stored flag and on
 * the downloading list.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.database.models.ArticleDigest
import com.dalritor.voaplayer.ui.main.LocalDownloadingList
import androidx.compose.foundation.layout.Box

@Composable
fun ArticleCardController(
    modifier: Modifier = Modifier,
    article: ArticleDigest,
    learn: (String) -> Unit = {},
    save: (String) -> Unit = {},
    delete: (String) -> Unit = {},
) {
    Surface(modifier.fillMaxWidth()) {
        ConstraintLayout {
            // The four references are destructured in order, so each Box below must constrain
            // itself with its own one.
            val (learnRef, statusRef, downloadBox, deleteBox) = createRefs()
            val isDownloaded = article.isDownloaded
            Box(modifier = Modifier.constrainAs(learnRef) {
                start.linkTo(parent.start, margin = 8.dp)
                centerVerticallyTo(parent)
            }
                .clickable {
                    learn(article.id)
                }
            )
            // The status slot has no content or click handler here; it only takes a position 8 dp
            // left of the download area.
            Box(modifier = Modifier.constrainAs(statusRef) {
                end.linkTo(downloadBox.start, margin = 8.dp)
                centerVerticallyTo(parent)
            })
            Box(modifier = Modifier
                .constrainAs(downloadBox) {
                    // Download and delete both align to the parent's bottom, while the learn area
                    // and status slot are centred vertically.
                    end.linkTo(deleteBox.start)
                    bottom.linkTo(parent.bottom)
                }
                .clickable {
                    save(article.id)
                }
            ) {
                // Done when stored, in progress while listed as downloading, otherwise not yet fetched
                val iconId = if (isDownloaded) {
                    R.drawable.file_download_done
                } else if (LocalDownloadingList.current.contains(article.id)) {
                    R.drawable.downloading
                } else {
                    R.drawable.file_download
                }
                Icon(
                    painter = painterResource(id = iconId),
                    contentDescription = "Download"
                )
            }
            Box(modifier = Modifier.constrainAs(deleteBox) {
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
                .clickable {
                    delete(article.id)
                },
                content = { ArticleCardControllerLambdas.deleteIcon() }
            )
        }
    }
}
