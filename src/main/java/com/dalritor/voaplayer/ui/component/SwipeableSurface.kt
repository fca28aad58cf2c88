/*
 * Draws a full-width row whose content slides right over a colored background holding an icon, and
 * turns a long enough swipe into a toggle request. A swipeable state with two anchors drives the
 * surface offset. During composition, crossing 250 px calls toggle, and the action passed to it
 * records the swipe and, when given true, flips the background color and corner shape. Once the
 * state settles at the far anchor, it snaps back to the start so the next swipe can fire again.
 */
package com.dalritor.voaplayer.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.Surface
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeableSurface(
    modifier: Modifier = Modifier,
    hiddenResId: Int,
    hiddenColor: Color,
    highlightColor: Color,
    isOn: Boolean,
    toggle: (action: (Boolean) -> Unit) -> Unit,
    composableContent: @Composable () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Anchor values are the strings "Begin" and "End", and they are matched against the anchors
    // map below by equality.
    val state = rememberSwipeableState(initialValue = "Begin" )
    // Offsets are in pixels, not dp, so the real travel distance changes with screen density.
    val anchors = mapOf (
        0f to "Begin",
        350f to "End"
    )
    // Keeps toggle to one request per swipe. The action sets it, and the snap back to Begin clears
    // it.
    val isToggled = remember {
        mutableStateOf(false)
    }
    // Color of the box behind the surface, revealed while swiping
    val backgroundColorState = remember {
        mutableStateOf(
            if (isOn) highlightColor else hiddenColor
        )
    }
    // A rounded top-start corner marks the on look and square corners the off look. Like the
    // color, this starts from isOn at first composition only, because remember has no key.
    val shapeState = remember {
        mutableStateOf(
            if (isOn) RoundedCornerShape(topStart = 24.dp)
            else RoundedCornerShape(0.dp)
        )
    }
    // Checked on every recomposition. Once the swipe has settled at End, this clears the guard and
    // returns the surface to Begin.
    if (state.currentValue == state.targetValue && state.targetValue == "End") {
        coroutineScope.launch {
            isToggled.value = false
            state.snapTo("Begin")
        }
    }
    // The offset is read during composition, so each change recomposes and rechecks. For example,
    // an offset of 260 with the guard false calls toggle.
    if (state.offset.value > 250f && !isToggled.value) {
        toggle ({
            isToggled.value = true
            if (it) {
                // Shows the opposite of isOn: on becomes the hidden color with square corners, and
                // off becomes the highlight color with a rounded corner.
                backgroundColorState.value = if (isOn) hiddenColor else highlightColor
                shapeState.value =
                    if (isOn) RoundedCornerShape(0.dp) else RoundedCornerShape(
                        topStart = 24.dp
                    )
            }
        })
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColorState.value),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The icon sits at the start of the background and shows only as the surface slides away.
        Icon(
            painter = painterResource(hiddenResId),
            contentDescription = "Swipe feature",
            modifier = Modifier.padding(start = 24.dp)
                .requiredSize(32.dp, 32.dp)
        )
        // A FractionalThreshold of 1f means a released drag targets End only after covering the
        // full distance to its anchor, which is 350 px here.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .swipeable(
                    state = state,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    thresholds = { _, _ -> FractionalThreshold(1f) },
                    resistance = ResistanceConfig(
                        basis = 1f,
                        factorAtMin = 0f
                    )
                )
                .offset {
                    // Shifts the surface horizontally by the rounded swipe offset.
                    IntOffset(state.offset.value.roundToInt(), 0)
                },
            shape = shapeState.value
        ) {
            composableContent()
        }
    }
}
