/*
 * Shows an article's cover image, loaded by Coil, inside an elevated rounded Surface, with an
 * optional caption band over its bottom edge. ArticleCoverImage holds one piece of local state,
 * whether the caption is shown, and flips it on tap when toggling is enabled. It hands the caption
 * to ArticleCoverImageCaption only while every visibility condition holds.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalritor.voaplayer.R

@ExperimentalAnimationApi
@Composable
fun ArticleCoverImage(
    modifier: Modifier = Modifier,
    imageUrl: String = "",
    caption: String = "",
    contentScale: ContentScale = ContentScale.FillWidth,
    elevation: Dp = 8.dp,
    enableToggleCaption: Boolean = false,
    showCaption: Boolean = false
) {
    // Only the first showCaption value seeds this state, because remember has no key; later values
    // from the caller don't reset it, and only taps change it afterwards.
    var showCaptionState by remember {
        mutableStateOf(showCaption)
    }
    // All three must be true. With enableToggleCaption false, the caption stays hidden even when
    // showCaption is true, and an empty caption never shows whatever the taps.
    val captionVisibility =
        caption.isNotEmpty() && enableToggleCaption && showCaptionState
    // if enableToggleCaption then toggle the caption on tap
    val toggledModifier = if (enableToggleCaption) {
        // The Unit key keeps one gesture detector alive instead of restarting it on each
        // recomposition. The handler writes through the state delegate, so each tap reads the
        // current value.
        modifier.pointerInput(Unit) {
            detectTapGestures(
                onTap = {
                    showCaptionState = !showCaptionState
                },
            )
        }
    } else {
        modifier
    }
    // The rounded shape also clips the image and caption corners.
    Surface(
        modifier = toggledModifier,
        shape = RoundedCornerShape(4.dp),
        elevation = elevation
    ) {
        Box {
            // The placeholder shows until loading finishes, then crossfades to the image.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth(),
                placeholder = painterResource(id = R.drawable.cover_placeholder),
                contentScale = contentScale
            )
            // Box stacks its children, so this aligned Box draws over the image at its
            // bottom-start corner.
            Box(Modifier.align(Alignment.BottomStart)) {
                // caption fades in and out at the bottom of the cover
                AnimatedVisibility(
                    visible = captionVisibility,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    ArticleCoverImageCaption(caption = caption)
                }
            }
        }
    }
}

/**
 * Caption laid over the cover: white text on a translucent black band, at most two lines.
 */
@Composable
fun ArticleCoverImageCaption(caption: String) {
    Text(
        text = caption,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.5f))
            .padding(8.dp),
        color = Color.White,
        style = MaterialTheme.typography.caption,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}
