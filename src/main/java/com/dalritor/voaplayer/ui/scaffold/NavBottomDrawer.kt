/*
 * Composes a scrim and a bottom-anchored sheet inside BoxWithConstraints, whose maxHeight sets the
 * sheet's height. The only link back to the caller is drawerState. A tap on the scrim closes it
 * through a coroutine, because close() suspends while the drawer animates.
 */
package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.DrawerDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * The drawer the bottom bar opens: a shadow over the screen and a sheet in the bar's colour whose
 * top sits at openRatio of the height, e.g. 0.2 leaves the top fifth of the screen uncovered. The
 * sheet scrolls when its content is taller, far enough for its last items to clear the bottom bar
 * (a BottomAppBar, 56dp high) that covers the sheet's foot. Tapping the shadow closes drawerState; the scaffolds
 * take the drawer out of composition once the state reports closed.
 */
@ExperimentalMaterialApi
@Composable
fun NavBottomDrawer(
    modifier: Modifier = Modifier,
    drawerState: BottomDrawerState,
    openRatio: Float = 0.2f,
    content: @Composable ColumnScope.() -> Unit
) {
    // The scope follows this composable, so a close that is still animating is cancelled if the
    // drawer leaves composition.
    val coroutineScope = rememberCoroutineScope()
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // The scrim is declared first, so the sheet is drawn on top of it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(DrawerDefaults.scrimColor)
                .pointerInput(drawerState) {
                    // The pointer input is keyed on drawerState, so a new state object restarts
                    // the detector instead of a tap closing a stale state.
                    detectTapGestures(onTap = { coroutineScope.launch { drawerState.close() } })
                }
        )
        // For example, with 800dp available and the default ratio of 0.2, the sheet is 800 × 0.8 =
        // 640dp tall and anchored to the bottom.
        Surface(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(maxHeight * (1f - openRatio)),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = MaterialTheme.colors.primary,
            elevation = DrawerDefaults.Elevation
        ) {
            // verticalScroll comes before padding, so the 56dp bottom padding lies inside the
            // scrolling content and scrolls into view along with the last items.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).padding(bottom = 56.dp),
                content = content
            )
        }
    }
}
