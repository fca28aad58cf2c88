/*
 * Defines a fixed, closed set of singleton menu entries, each carrying its display text, an icon
 * resource, a navigation route and the colour used when it is selected. MENU entries point at a
 * Screen route. LABEL entries carry only a heading title, and the single DIVIDER entry leaves
 * every field at its default. Because the class is sealed, every entry is declared here, so a
 * `when` over the type can cover all cases without an else branch.
 */
package com.dalritor.voaplayer.ui.scaffold

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.ui.scaffold.MenuItemType.MENU
import com.dalritor.voaplayer.ui.screen.Screen
import com.dalritor.voaplayer.ui.theme.Orange500
import com.dalritor.voaplayer.ui.theme.PremiumFeaturesColor
import com.dalritor.voaplayer.utils.withParameter

/**
 * Every field has a default so that non-MENU entries can omit them: an empty title and shortTitle,
 * -1 for no icon drawable, an empty route, and Orange500 at 70% alpha as the selected colour.
 */
sealed class NavBottomMenuItem(
    val type: MenuItemType,
    val title: String = "",
    val shortTitle: String = "",
    @DrawableRes val iconResId: Int = -1,
    val route: String = "",
    val selectedColor: Color = Orange500.copy(alpha = 0.7f)
) {
    object WhatsNewMenuItem : NavBottomMenuItem(
        type = MENU,
        title = "Read, Listen & Learn",
        iconResId = R.drawable.language,
        route = Screen.WhatsNew.route
    )

    object MostPopularMenuItem : NavBottomMenuItem(
        type = MENU,
        title = "Most Popular",
        iconResId = R.drawable.most_popular,
        route = Screen.MostPopular.route
    )

    object LetsLearnMenuItem : NavBottomMenuItem(
        type = MENU,
        title = "Let's Learn English",
        iconResId = R.drawable.lets_learn_english,
        route = Screen.LetsLearn.route
    )

    object WordBookMenuItem : NavBottomMenuItem(
        type = MENU,
        title = "Word Book",
        iconResId = R.drawable.word_book,
        route = Screen.WordBook.route
    )

    object StarredMenuItem : NavBottomMenuItem(
        type = MENU,
        title = "Starred",
        iconResId = R.drawable.starred,
        route = Screen.Starred.route
    )

    /**
     * Downloaded and Bookmarked replace the default selected colour with PremiumFeaturesColor at
     * the same 0.7 alpha, matching the PREMIUM FEATURES label below.
     */
    object DownloadedMenuItem : NavBottomMenuItem(
        type = MENU,
        title = "Downloaded",
        iconResId = R.drawable.downloaded,
        route = Screen.Downloaded.route,
        selectedColor = PremiumFeaturesColor.copy(alpha = 0.7f)
    )

    object BookmarkedMenuItem : NavBottomMenuItem(
        type = MENU,
        title = "Bookmarked",
        iconResId = R.drawable.bookmarked,
        route = Screen.Bookmarked.route,
        selectedColor = PremiumFeaturesColor.copy(alpha = 0.7f)
    )

    object ReadingMenuItem : NavBottomMenuItem(
        type = MENU,
        title = "Reading",
        iconResId = R.drawable.reading,
        route = Screen.Reading.route,
    )

    object ListeningMenuItem : NavBottomMenuItem(
        type = MENU,
        title = "Listening",
        iconResId = R.drawable.listening,
        route = Screen.Listening.route,
    )

    object SpeakingMenuItem : NavBottomMenuItem(
        type = MENU,
        title = "Speaking",
        iconResId = R.drawable.speaking,
        route = Screen.Speaking.route,
    )

    /**
     * This is the only entry that sets shortTitle; all the others leave it empty.
     */
    object ListenRepeatMenuItem : NavBottomMenuItem(
        type = MENU,
        title = "Listen & Repeat",
        shortTitle = "L & R",
        iconResId = R.drawable.listen_repeat,
        route = Screen.ListenRepeat.route
    )

    object DictationMenuItem : NavBottomMenuItem(
        type = MENU,
        title = "Dictation",
        iconResId = R.drawable.dictation,
        route = Screen.Dictation.route
    )

    object VocabularyMenuItem : NavBottomMenuItem(
        type = MENU,
        title = "Vocabulary",
        iconResId = R.drawable.vocabulary,
        route = Screen.Vocabulary.route
    )

    /**
     * This is the only MENU route that is not the bare Screen route: it is passed through
     * withParameter with disableNavigation set to "false".
     */
    object SettingsMenuItem : NavBottomMenuItem(
        type = MENU,
        title = "Settings",
        iconResId = R.drawable.settings,
        route = Screen.Settings.route.withParameter("disableNavigation", "false"),
    )

    /**
     * Label entries set only type and title, so their icon stays -1 and their route stays empty.
     */
    object LearningLabelMenuItem : NavBottomMenuItem(
        type = MenuItemType.LABEL,
        title = "LEARNING BY"
    )

    object PremiumFeaturesLabelMenuItem : NavBottomMenuItem(
        type = MenuItemType.LABEL,
        title = "PREMIUM FEATURES"
    )

    /**
     * The divider relies on every default: no title, no icon, no route.
     */
    object DividerMenuItem : NavBottomMenuItem(
        type = MenuItemType.DIVIDER,
    )
}
