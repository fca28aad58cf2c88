/*
 * Builds the scrollable settings screen as one column: a premium or trial block chosen from
 * LocalPremiumUser, then FEEDBACK and ABOUT sections, then a version label. Taps go through action
 * builders such as premiumPurchaseAction and rateAction, which receive onEvent and, where needed,
 * openUrl, sendEmail or applicationId. The screen itself only arranges items. Trial counts come
 * from the observed AppState, and the ad-loading flag turns the trial item on or off.
 */
package com.dalritor.voaplayer.ui.screen.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalritor.voaplayer.database.models.AppState
import com.dalritor.voaplayer.event.VoaplayerEvent
import com.dalritor.voaplayer.ui.main.LocalPremiumUser
import com.dalritor.voaplayer.ui.screen.settings.SettingMenuItem.AboutUsMenuItem
import com.dalritor.voaplayer.ui.screen.settings.SettingMenuItem.ContactUsMenuItem
import com.dalritor.voaplayer.ui.screen.settings.SettingMenuItem.PremiumUserMenuItem
import com.dalritor.voaplayer.ui.screen.settings.SettingMenuItem.PremiumVersionMenuItem
import com.dalritor.voaplayer.ui.screen.settings.SettingMenuItem.PrivacyPolicyMenuItem
import com.dalritor.voaplayer.ui.screen.settings.SettingMenuItem.RateThisAppMenuItem
import com.dalritor.voaplayer.ui.screen.settings.SettingMenuItem.RestorePurchaseMenuItem
import com.dalritor.voaplayer.ui.screen.settings.SettingMenuItem.TrialUserMenuItem
import com.dalritor.voaplayer.utils.pluralize

@Composable
fun SettingsContent(
    onEvent: (VoaplayerEvent) -> Unit,
    openUrl: (url: String) -> Unit,
    applicationId: String,
    sendEmail: () -> Unit,
    version: String,
    appStateState: State<AppState>,
    isLoadingAdState: State<Boolean>,
) {
    // Reading both states through `by` subscribes this composable to them, so a change in trial
    // counts or in ad loading recomposes the menu.
    val appState by appStateState
    val isLoadingAd by isLoadingAdState
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Nothing is shown while the premium state is still unknown
        LocalPremiumUser.current?.let { isPremiumUser ->
            if(!isPremiumUser){
                // Non-premium users get the purchase item with an action, while premium users get
                // PremiumUserMenuItem with no action passed.
                MenuActionItem(
                    menuItem = PremiumVersionMenuItem,
                    performAction = premiumPurchaseAction(onEvent)
                )
            }else{
                MenuActionItem(menuItem = PremiumUserMenuItem)
            }
        }

        // Comparing with false rather than negating also excludes null, so the trial and restore
        // items stay hidden while premium status is unknown, just like the block above.
        if(LocalPremiumUser.current == false){
            // The messages are written onto the shared TrialUserMenuItem on every recomposition
            // and before MenuActionItem reads it, so the item always shows the current download,
            // star and bookmark counts from appState.
            TrialUserMenuItem.messages = (
                listOf(
                    """
                                    Currently, you have:
                                    ${appState.trialCountDownloaded} trial download${appState.trialCountDownloaded.pluralize()}
                                    ${appState.trialCountStarred} trial star${appState.trialCountStarred.pluralize()}
                                    ${appState.trialCountBookmarked} trial bookmark${appState.trialCountBookmarked.pluralize()}
                                """.trimIndent(),
                    "If you view Rewarded Ads, you will get rewarded with Trial Pack included:" + "\n"
                            + "+2 more downloads" + "\n"
                            + "+3 more stars" + "\n"
                            + "+5 more bookmarks",
                )
            )
            // The item is disabled while isLoadingAd is true and becomes enabled again when that
            // state turns false, because the read above triggers recomposition.
            MenuActionItem(
                menuItem = TrialUserMenuItem,
                enabled = !isLoadingAd,
                performAction = trialDownloadAction(onEvent)
            )
        }
        if(LocalPremiumUser.current == false){
            MenuActionItem(
                menuItem = RestorePurchaseMenuItem,
                performAction = restorePurchaseAction(onEvent)
            )
        }

        MenuSection(name = "FEEDBACK")
        // rateAction gets applicationId together with openUrl and onEvent to build the rate link
        // action.
        MenuOpenLinkItem(
            menuItem = RateThisAppMenuItem,
            openLink = rateAction(onEvent, openUrl, applicationId)
        )

        MenuOpenLinkItem(
            menuItem = ContactUsMenuItem,
            openLink = contactAction(onEvent, sendEmail)
        )

        MenuSection(name = "ABOUT")
        MenuOpenLinkItem(
            menuItem = PrivacyPolicyMenuItem,
            openLink = privacyPolicyAction(onEvent, openUrl)
        )

        // This is the only action built inline: it sends OnOpenMenu("about_us") first and then
        // opens the URL.
        MenuOpenLinkItem(
            menuItem = AboutUsMenuItem,
            openLink = {
                onEvent(VoaplayerEvent.OnOpenMenu("about_us"))
                openUrl("https://www.app-developer.example/about-us")
            }
        )

        // The Column aligns its children to Start, so this label overrides that with End alignment
        // and 8.dp of end padding.
        Text("version: $version",
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = 8.dp),
        )
        // The Spacer leaves 32.dp of empty space below the version label at the end of the scroll.
        Spacer(Modifier.height(32.dp))
    }
}
