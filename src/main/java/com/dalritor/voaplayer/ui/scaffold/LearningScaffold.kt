/*
 * Frames a learning screen in a Material Scaffold. The bottom bar opens and closes a bottom drawer
 * that lists the learning menu. Snackbars are shown from the given SnackbarMessage, with its
 * result passed back to it, and a premium-upgrade prompt is raised through RequirePremiumUpgrade.
 * The remembered enableDrawer flag is shared state: the bar's toggle sets it, recomposition clears
 * it whenever the drawer is closed, and it decides whether the drawer is shown at all. Picking a
 * menu item closes the drawer and calls onNavigate only for an item other than the current one.
 */
package com.dalritor.voaplayer.ui.scaffold

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberBottomDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.dalritor.voaplayer.ui.base.data.SnackbarMessage
import com.dalritor.voaplayer.ui.component.AdBannerScreen
import com.dalritor.voaplayer.ui.premium.PremiumConfirmResult
import com.dalritor.voaplayer.ui.premium.PremiumFeature
import com.dalritor.voaplayer.ui.premium.RequirePremiumUpgrade
import com.dalritor.voaplayer.utils.show
import kotlinx.coroutines.launch

/**
 * The drawer menu shows these items in this order.
 */
val learningMenuItems = listOf(
    NavBottomMenuItem.LearningLabelMenuItem,
    NavBottomMenuItem.ReadingMenuItem,
    NavBottomMenuItem.ListeningMenuItem,
    NavBottomMenuItem.SpeakingMenuItem,
    NavBottomMenuItem.ListenRepeatMenuItem,
    NavBottomMenuItem.DictationMenuItem,
    NavBottomMenuItem.VocabularyMenuItem,
)

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun LearningScaffold(
    floatingActionButton: @Composable () -> Unit = {},
    selectedMenuItem: NavBottomMenuItem = NavBottomMenuItem.ListeningMenuItem,
    onNavigate: (NavBottomMenuItem) -> Unit = {},
    disableNavigation: Boolean = false,
    initDrawerState: BottomDrawerValue = BottomDrawerValue.Closed,
    snackbarMessage: SnackbarMessage = SnackbarMessage.Nothing,
    unlockPremiumFeature: PremiumFeature = PremiumFeature.Default,
    onPremiumFeatureConfirmed: (PremiumConfirmResult) -> Unit = {},
    onExposedDrawerMenu: () -> Unit = {},
    controller : @Composable (bottomMenu: Boolean) -> Unit = { },
    content: @Composable () -> Unit = {},
) {
    val scaffoldState = rememberScaffoldState()
    val drawerState = rememberBottomDrawerState(initDrawerState)
    // Remembered without a key, so it reads disableNavigation only on first composition; later
    // changes to that argument do not reset it.
    val enableDrawer = remember {
        mutableStateOf(!disableNavigation)
    }
    val coroutineScope = rememberCoroutineScope()
    var fabButton: @Composable () -> Unit = {}
    // Each recomposition with the drawer closed clears enableDrawer, so the fade-out hides the
    // drawer, and only then may the FAB appear. In any other drawer state fabButton stays the
    // empty lambda, so no FAB is shown.
    if (drawerState.isClosed) {
        enableDrawer.value = false
        // Hide the FAB while a snackbar is pending
        fabButton =
            if (snackbarMessage == SnackbarMessage.Nothing) floatingActionButton else {
                {}
            }
    }

    RequirePremiumUpgrade(
        unlockFeature = unlockPremiumFeature,
        confirmed = onPremiumFeatureConfirmed,
    )

    // Keyed on the message, so each new SnackbarMessage starts one showing. Nothing happens for
    // SnackbarMessage.Nothing.
    LaunchedEffect(snackbarMessage) {
        if (snackbarMessage !is SnackbarMessage.Nothing) {
            // The remembered scope is used rather than the effect's own, so a showing snackbar is
            // not cancelled when the key changes, only when this composable leaves composition.
            coroutineScope.launch {
                // Suspends until the snackbar times out, is dismissed or its action is tapped,
                // then reports the outcome to the message.
                val result = scaffoldState.snackbarHostState.showSnackbar(
                    message = snackbarMessage.message,
                    actionLabel = snackbarMessage.actionLabel,
                    duration = snackbarMessage.duration
                )
                when (result) {
                    SnackbarResult.Dismissed -> snackbarMessage.dismissed()
                    SnackbarResult.ActionPerformed -> snackbarMessage.actionPerformed()
                }
            }
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        bottomBar = if (disableNavigation) {
            {}
        } else {
            {
                // An empty shortTitle falls back to the full title; a non-empty one is used as is.
                NavBottomBar(
                    title =
                    if (selectedMenuItem.shortTitle.isNotEmpty())
                        selectedMenuItem.shortTitle
                    else
                        selectedMenuItem.title,
                    isClosed = drawerState.isClosed,
                    onChanged = { isCollapsed ->
                        enableDrawer.value = !isCollapsed
                        onExposedDrawerMenu()
                        coroutineScope.launch {
                            if (isCollapsed) drawerState.close() else drawerState.show()
                        }
                    },
                    controller = controller
                )
            }
        },
        snackbarHost = {
            SnackbarHost(it)
        },
        floatingActionButton = fabButton,
        floatingActionButtonPosition = FabPosition.End,
        backgroundColor = MaterialTheme.colors.background
    ) {
        // Screen content is drawn inside the banner wrapper, and the drawer is composed after it.
        AdBannerScreen(
            backgroundColor = MaterialTheme.colors.background,
            screenContent = { content() }
        )
        AnimatedVisibility(
            enableDrawer.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            NavBottomDrawer(
                drawerState = drawerState,
                openRatio = 0.3F
            ) {
                NavBottomMenu(
                    modifier = Modifier,
                    menuItems = learningMenuItems,
                    selectedMenuItem = selectedMenuItem
                ) {
                    // Any tap closes the drawer. Tapping the item already selected does nothing
                    // more.
                    onExposedDrawerMenu()
                    coroutineScope.launch {
                        drawerState.close()
                    }
                    if (it != selectedMenuItem) {
                        onNavigate(it)
                    }
                }
            }
        }
    }
}
