/*
 * Builds the home screen frame: a swipe-to-refresh wrapper around a Material Scaffold that holds
 * the ad-wrapped content, an optional bottom navigation bar and a bottom drawer with the home
 * menu. The drawer's open or closed state drives three things: the `enableDrawer` flag that shows
 * or hides the drawer layer, whether the floating action button is shown, and the bar's settings
 * icon. Snackbar messages, confirm dialogs and premium-upgrade prompts come in as parameters and
 * report their outcomes through callbacks. Refresh progress is read from a `StateFlow`, and pull
 * gestures are sent to `onRefresh`.
 */
package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberBottomDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.ui.base.data.RequireConfirm
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.ui.component.AdBannerScreen
import com.dalritor.voaplayer.ui.component.ConfirmDialog
import com.dalritor.voaplayer.ui.main.LocalPremiumUser
import com.dalritor.voaplayer.ui.premium.PremiumConfirmResult
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import com.dalritor.voaplayer.ui.premium.RequirePremiumUpgrade
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun RefreshHomeScaffold(
    floatingActionButton: @Composable () -> Unit = {},
    selectedMenuItem: NavBottomMenuItem = NavBottomMenuItem.WhatsNewMenuItem,
    onNavigate: (NavBottomMenuItem) -> Unit = {},
    disableNavigation: Boolean = false,
    initDrawerState: BottomDrawerValue = BottomDrawerValue.Closed,
    snackbarMessage: SnackbarMessage = SnackbarMessage.Nothing,
    requireConfirm: RequireConfirm? = null,
    onRequireConfirmed: (Pair<RequireConfirm, Boolean>) -> Unit = {},
    unlockPremiumFeature: PremiumFeature = PremiumFeature.Default,
    onPremiumFeatureConfirmed: (PremiumConfirmResult) -> Unit = {},

    onRefresh: () -> Unit = {},
    isRefreshing: StateFlow<Boolean>,

    onExposedDrawerMenu: () -> Unit = {},
    controller: @Composable (Boolean) -> Unit = {},
    content: @Composable () -> Unit = { },
) {
    val scaffoldState = rememberScaffoldState()
    val drawerState = rememberBottomDrawerState(initDrawerState)
    val enableDrawer = remember { mutableStateOf(!disableNavigation) }
    val refreshState = isRefreshing.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val bgColor = MaterialTheme.colors.background
    // Chosen from the initial drawer value only, not the live state: a drawer that starts `Open`
    // uses 0.5f and any other start uses 0.2f.
    val drawerOpenFraction = when (initDrawerState) {
        BottomDrawerValue.Open -> {
            0.5f
        }
        else -> 0.2f
    }

    val isPremiumUser = LocalPremiumUser.current
    // Only an explicit `false` gives the larger 80.dp indicator offset; any other value gives
    // 16.dp.
    val refreshingOffset = if (isPremiumUser == false) 80.dp else 16.dp

    var fab: @Composable () -> Unit = {}
    // Runs on every recomposition. Once the drawer reports closed, the drawer layer is hidden and
    // the caller's FAB is used. While the drawer is open, `fab` stays empty, so no button is
    // shown.
    if (drawerState.isClosed) {
        enableDrawer.value = false
        fab = floatingActionButton
    }

    // The result is forwarded paired with the request that produced it, and only when a request is
    // present.
    ConfirmDialog(requireConfirm) { confirmed ->
        requireConfirm?.let { onRequireConfirmed(Pair(it, confirmed)) }
    }
    RequirePremiumUpgrade(unlockPremiumFeature, onPremiumFeatureConfirmed)

    // show snackbar when snackbar model changed
    LaunchedEffect(snackbarMessage) {
        // The effect restarts whenever the message object changes, and `Nothing` shows no
        // snackbar. Because the snackbar runs in the remembered scope, a newer message does not
        // cancel the one on screen; it is cancelled only when this scaffold leaves composition.
        if (snackbarMessage !is SnackbarMessage.Nothing) {
            coroutineScope.launch {
                // `showSnackbar` suspends until the snackbar is dismissed or its action is tapped.
                // The result then picks which callback on the message runs.
                when (scaffoldState.snackbarHostState.showSnackbar(
                    snackbarMessage.message,
                    snackbarMessage.actionLabel,
                    snackbarMessage.duration
                )) {
                    SnackbarResult.Dismissed -> {
                        snackbarMessage.dismissed()
                    }
                    SnackbarResult.ActionPerformed -> {
                        snackbarMessage.actionPerformed()
                    }
                }
            }
        }
    }

    //bottom navigation bar
    var bottomBar: @Composable () -> Unit = {}
    // With navigation disabled, the bar stays an empty composable and the drawer is never opened
    // from here.
    if (!disableNavigation) {
        bottomBar = {
            NavBottomBar(
                title = selectedMenuItem.title,
                isClosed = drawerState.isClosed,
                onChanged = { isClosed ->
                    enableDrawer.value = !(isClosed)
                    onExposedDrawerMenu()
                    coroutineScope.launch {
                        if (isClosed) drawerState.close()
                        else {
                            drawerState.open()
                        }
                    }
                },
                controller = { isClosed ->
                    AnimatedVisibility(
                        visible = isClosed.not(),
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // Visible only while the drawer is open. A tap closes the drawer and
                        // navigates to Settings without waiting for the close animation. The icon
                        // takes the Settings selected colour when Settings is the current item.
                        Icon(
                            painterResource(R.drawable.settings),
                            "Settings",
                            modifier = Modifier
                                .clip(CircleShape)
                                .clickable {
                                    coroutineScope.launch {
                                        drawerState.close()
                                    }
                                    onNavigate(NavBottomMenuItem.SettingsMenuItem)
                                }
                                .padding(4.dp),
                            tint = if (selectedMenuItem == NavBottomMenuItem.SettingsMenuItem)
                                selectedMenuItem.selectedColor
                            else Color.White.copy(0.7f)
                        )
                    }
                    controller(isClosed)
                }
            )
        }
    }

    // The swipe state is rebuilt from the collected value on each recomposition, so the indicator
    // follows `isRefreshing`, while a pull only calls `onRefresh`.
    SwipeRefresh(
        state = rememberSwipeRefreshState(refreshState.value),
        onRefresh = { onRefresh() },
        indicator = { state, refreshTrigger ->
            SwipeRefreshIndicator(
                state,
                refreshTrigger,
                scale = true,
                refreshingOffset = refreshingOffset
            )
        }) {
        // `fab` is either empty or the caller's button, depending on the drawer check above.
        Scaffold(
            scaffoldState = scaffoldState,
            bottomBar = bottomBar,
            snackbarHost = { SnackbarHost(it) },
            floatingActionButton = fab,
            floatingActionButtonPosition = FabPosition.End,
            backgroundColor = bgColor
        ) {
            //ad block
            AdBannerScreen(backgroundColor = bgColor) {
                // The caller's content is drawn inside the ad banner wrapper, which shares the
                // theme background colour.
                content()
            }

            //shadow layer
            AnimatedVisibility(
                visible = enableDrawer.value,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                //draw the drawer
                NavBottomDrawer(
                    Modifier,
                    drawerState,
                    openRatio = drawerOpenFraction,
                    content = {
                        NavBottomMenu(
                            Modifier,
                            menuItems = homeMenuItems,
                            selectedMenuItem = selectedMenuItem,
                            onChanged = { menuItem ->
                                onExposedDrawerMenu()
                                coroutineScope.launch {
                                    // The drawer closes on every selection. Picking the item that
                                    // is already selected only closes the drawer, so no repeat
                                    // navigation takes place.
                                    drawerState.close()
                                }
                                if (menuItem != selectedMenuItem) {
                                    onNavigate(menuItem)
                                }
                            }
                        )
                    }
                )
            }
        }
    }
}
