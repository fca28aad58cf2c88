/*
 * Shows an empty-state screen, centred in all the space it is given: a drawing supplied by the
 * caller sits above the middle, with a title and a message below it. The outer Box fills the space
 * and centres a ConstraintLayout. Inside it, a zero-size anchor marks the middle point. The
 * drawing's bottom is linked to the anchor's top, the title's top to the anchor's bottom, and the
 * message hangs under the title.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * The drawing lambda must apply the Modifier it is given, or its constraints are lost and it is
 * not placed above the anchor.
 */
@Composable
fun NoContent(
    modifier: Modifier = Modifier,
    drawing: @Composable (modifier: Modifier) -> Unit,
    title: String,
    message: String
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ConstraintLayout {
            val (centering, drawingRef, titleRef, messageRef) =
                createRefs()

            // Empty anchor in the middle; the drawing goes above it, the texts below.
            Box(modifier = Modifier
                .constrainAs(centering) {
                    centerHorizontallyTo(parent)
                    centerVerticallyTo(parent)
                })

            // Only the drawing is dimmed to medium alpha; the title and message sit outside this
            // provider and keep the default.
            CompositionLocalProvider(
                LocalContentAlpha provides ContentAlpha.medium
            ) {
                drawing(
                    Modifier
                        .constrainAs(drawingRef) {
                            centerHorizontallyTo(parent)
                            // The drawing's bottom ends 24.dp above the layout's vertical centre.
                            bottom.linkTo(centering.top, 24.dp)
                        }
                )
            }

            Box(modifier = Modifier
                .constrainAs(titleRef) {
                    centerHorizontallyTo(parent)
                    top.linkTo(centering.bottom, 8.dp)
                }
            ) {
                Text(
                    text = title,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
            }

            // Padding is applied before constrainAs, so the 36.dp on each side is part of the
            // centred box and takes 72.dp from the width the message can wrap in.
            Box(modifier = Modifier
                .padding(horizontal = 36.dp)
                .constrainAs(messageRef) {
                    centerHorizontallyTo(parent)
                    top.linkTo(titleRef.bottom, 16.dp)
                }
            ) {
                Text(
                    text = message,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
