/*
 * Builds the home screen shell. It is a Material Scaffold whose bottom bar toggles a bottom drawer
 * that holds the navigation menu, with a settings icon, a snackbar host, a confirm dialog and a
 * premium-upgrade prompt layered on top. Caller state comes in through parameters, such as the
 * selected item, the snackbar message and confirmation requests. User choices go back out through
 * callbacks such as onNavigate, onRequireConfirmed and onPremiumFeatureConfirmed. The drawer
 * position lives in a remembered BottomDrawerState, and a separate enableDrawer flag decides
 * whether the drawer is composed at all; the bottom bar and menu callbacks change both through one
 * shared coroutine scope.
 */
package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.ui.base.data.RequireConfirm
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.ui.component.AdBannerScreen
import com.dalritor.voaplayer.ui.component.ConfirmDialog
import com.dalritor.voaplayer.ui.premium.PremiumConfirmResult
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import com.dalritor.voaplayer.ui.premium.RequirePremiumUpgrade
import com.dalritor.voaplayer.utils.show

import kotlinx.coroutines.launch

/**
 * Items in drawer display order, handed to NavBottomMenu. SettingsMenuItem is not in this list
 * because the bottom bar's settings icon reaches it instead.
 */
val homeMenuItems: List<NavBottomMenuItem> = listOf(
    NavBottomMenuItem.WhatsNewMenuItem,
    NavBottomMenuItem.LetsLearnMenuItem,
    NavBottomMenuItem.MostPopularMenuItem,
    NavBottomMenuItem.WordBookMenuItem,
    NavBottomMenuItem.DividerMenuItem,
    NavBottomMenuItem.PremiumFeaturesLabelMenuItem,
    NavBottomMenuItem.StarredMenuItem,
    NavBottomMenuItem.DownloadedMenuItem,
    NavBottomMenuItem.BookmarkedMenuItem
)

/**
 * With disableNavigation true, no bottom bar is drawn and enableDrawer starts false, so nothing in
 * the shown code can open the drawer. initDrawerState sets both the starting drawer position and
 * the open ratio.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun HomeScaffold(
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
    onExposedDrawerMenu: () -> Unit = {},
    controller: @Composable (Boolean) -> Unit = {},
    content: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.app_name),
            style = TextStyle(fontSize = 20.sp),
            modifier = Modifier.padding(12.dp)
        )
    }
) {
    val scaffoldState = rememberScaffoldState()
    val drawerState = rememberBottomDrawerState(initDrawerState)
    // Remembered once, so later changes to disableNavigation do not reset it.
    val enableDrawer = remember { mutableStateOf(!disableNavigation) }
    val scope = rememberCoroutineScope()
    // Example: starting Open gives openRatio 0.5, and Closed gives 0.2. Only the initial parameter
    // matters here, not the drawer's current state.
    val drawerOpenFraction = if (initDrawerState == BottomDrawerValue.Open) 0.5f else 0.2f
    // Checked on every recomposition. Once the drawer state is Closed, the flag drops and the
    // drawer fades out of composition. Only the bottom bar's onChanged sets it true again.
    if (drawerState.isClosed) enableDrawer.value = false

    // The dialog's boolean answer is paired with the request that raised it. When requireConfirm
    // is null there is no request to report, so onRequireConfirmed is not called.
    ConfirmDialog(
        confirm = requireConfirm,
        confirmed = { confirmed -> requireConfirm?.let { onRequireConfirmed(Pair(it, confirmed)) } }
    )
    RequirePremiumUpgrade(unlockFeature = unlockPremiumFeature, confirmed = onPremiumFeatureConfirmed)

    // Keyed on the message, so a new message restarts the effect, and Nothing shows no snackbar.
    LaunchedEffect(snackbarMessage) {
        if (snackbarMessage !is SnackbarMessage.Nothing) {
            // Launched in the composition-wide scope rather than the effect's own, so a running
            // snackbar is not cancelled when the key changes.
            scope.launch {
                // showSnackbar suspends until the snackbar is dismissed or its action is tapped.
                // The result is routed back to the message's own handler.
                when (scaffoldState.snackbarHostState.showSnackbar(
                    message = snackbarMessage.message,
                    actionLabel = snackbarMessage.actionLabel,
                    duration = snackbarMessage.duration,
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

    Scaffold(
        scaffoldState = scaffoldState,
        bottomBar = {
            if (!disableNavigation) {
                // A true argument closes the drawer and clears enableDrawer. A false argument
                // composes the drawer again and shows it. onExposedDrawerMenu is reported in both
                // cases.
                NavBottomBar(
                    title = selectedMenuItem.title,
                    isClosed = drawerState.isClosed,
                    onChanged = {
                        enableDrawer.value = !it
                        onExposedDrawerMenu()
                        scope.launch {
                            if (it) {
                                drawerState.close()
                            } else {
                                drawerState.show()
                            }
                        }
                    },
                    controller = {
                        AnimatedVisibility(
                            visible = !it,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            // Visible only while the bar's flag is false.
                            Icon(
                                painter = painterResource(id = R.drawable.settings),
                                contentDescription = "Settings",
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .clickable {
                                        // Navigation to settings is issued at once, without
                                        // waiting for the close animation. It also runs when
                                        // settings is already selected, unlike the drawer menu.
                                        scope.launch {
                                            drawerState.close()
                                        }
                                        onNavigate(NavBottomMenuItem.SettingsMenuItem)
                                    }
                                    .padding(4.dp),
                                tint = if (selectedMenuItem == NavBottomMenuItem.SettingsMenuItem) {
                                    // The selected colour highlights the icon only while settings
                                    // is the current item. Otherwise the icon is white at 70%
                                    // alpha.
                                    selectedMenuItem.selectedColor
                                } else {
                                    Color.White.copy(alpha = 0.7f)
                                }
                            )
                        }
                        controller.invoke(it)
                    }
                )
            }
        },
        snackbarHost = { SnackbarHost(it) },
        floatingActionButton = {
            if (drawerState.isClosed) {
                // The floating button is shown only while the drawer state is Closed, so it never
                // overlaps the open menu.
                floatingActionButton.invoke()
            }
        },
        floatingActionButtonPosition = FabPosition.End,
        backgroundColor = MaterialTheme.colors.background,
    ) { paddingValues ->
        AdBannerScreen(MaterialTheme.colors.background) {
            // Caller content is placed inside AdBannerScreen with the theme background.
            content.invoke()
        }
        // The drawer is composed only while enableDrawer is true. Fading it out after a close
        // keeps it off screen until the bar reopens it.
        AnimatedVisibility(
            visible = enableDrawer.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            NavBottomDrawer(
                drawerState = drawerState,
                openRatio = drawerOpenFraction,
                content = {
                    NavBottomMenu(
                        modifier = Modifier,
                        menuItems = homeMenuItems,
                        selectedMenuItem = selectedMenuItem,
                        onChanged = {
                            onExposedDrawerMenu()
                            scope.launch {
                                drawerState.close()
                            }
                            if (it != selectedMenuItem) {
                                onNavigate(it)
                            }
                        }
                    )
                }
            )
        }
    }
}
