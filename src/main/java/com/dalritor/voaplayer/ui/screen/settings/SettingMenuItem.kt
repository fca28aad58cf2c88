/*
 * Defines the settings screen entries as singleton objects of one sealed class. Each entry holds a
 * title, optional message paragraphs, an icon resource with its tint and an optional action label.
 * Because the class is sealed, the set of entries is closed, so a when over them can be
 * exhaustive.
 */
package com.dalritor.voaplayer.ui.screen.settings

import androidx.compose.ui.graphics.Color

import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.ui.premium.premiumFeatureList
import com.dalritor.voaplayer.ui.theme.PremiumFeaturesColor

/**
 * The defaults serve entries that give only a title and icon: no messages, a half-transparent
 * black tint and no action label. messages is a var, so reassigning it changes the text for every
 * holder of that singleton.
 */
sealed class SettingMenuItem(
    val title: String = "",
    var messages: List<String> = listOf(),
    val iconResId: Int = -1,
    val iconTint: Color = Color.Black.copy(alpha = 0.5f),
    val actionLabel: String? = null,
) {
    object TrialUserMenuItem : SettingMenuItem(
        title = "Get more trials",
        iconResId = R.drawable.get_more_trials,
        actionLabel = "GET REWARDS",
    )

    /**
     * The feature list is joined into the message once, when the object is first initialized, with
     * one "+ " line per feature after the intro sentence. The Premium User entry follows the same
     * pattern but uses check marks.
     */
    object PremiumVersionMenuItem : SettingMenuItem(
        title = "Premium",
        messages = listOf(
            "Once you purchased Premium upgrade, it removes all advertisements and " +
                    "enables to access full features of the premium.\n" +
                    premiumFeatureList.joinToString("\n") { "+ ${it.description}" }
        ),
        iconResId = R.drawable.premium,
        iconTint = PremiumFeaturesColor,
        actionLabel = "PURCHASE PREMIUM",
    )

    object RestorePurchaseMenuItem : SettingMenuItem(
        title = "Restore purchase",
        messages = listOf(
            "If you purchased Premium upgrade, you don't need to purchase again. " +
                    "Please just try to restore it."
        ),
        iconResId = R.drawable.restore_purchase,
        actionLabel = "RESTORE PURCHASE",
    )

    object PremiumUserMenuItem : SettingMenuItem(
        title = "Premium User",
        messages = mutableListOf(
            "Thank you for purchasing Premium upgrade and now, you can access full features of the premium!\n" +
                    premiumFeatureList.joinToString("\n") { "✔️  ${it.description}" }
        ),
        iconResId = R.drawable.premium,
        iconTint = PremiumFeaturesColor,
    )

    object RateThisAppMenuItem : SettingMenuItem(
        title = "Rate this app",
        iconResId = R.drawable.star_rate,
    )

    object PrivacyPolicyMenuItem : SettingMenuItem(
        title = "Privacy policy",
        iconResId = R.drawable.policy,
    )

    object ContactUsMenuItem : SettingMenuItem(
        title = "Contact us",
        iconResId = R.drawable.email,
    )

    object AboutUsMenuItem : SettingMenuItem(
        title = "About us",
        iconResId = R.drawable.about_us,
    )
}
