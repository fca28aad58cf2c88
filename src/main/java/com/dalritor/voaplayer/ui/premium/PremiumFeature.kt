/*
 * Defines a closed set of singleton premium features, each holding a title, a short description
 * and a styled message built once when the object initialises. Star, Bookmark and Download build
 * their message with an AnnotatedString builder that makes the feature phrase and the trials
 * phrase bold black. RemoveAds and Default leave some fields at their empty defaults.
 */
package com.dalritor.voaplayer.ui.premium

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

/**
 * Omitted arguments become an empty string or an empty AnnotatedString, so anything that shows
 * message must handle blank text.
 */
sealed class PremiumFeature(
    val title: String = "",
    val description: String = "",
    val message: AnnotatedString = AnnotatedString(""),
) {

    object Star : PremiumFeature(
        "Starred", "unlimited stars",
        run {
            /**
             * run is evaluated once as the object initialises, so the text stays fixed for the
             * object's lifetime.
             */
            val builder = AnnotatedString.Builder()
            builder.append("You've discovered a premium feature. Upgrade to Premium to unlock ")
            /**
             * withStyle pushes the span, runs the block, then pops it, so only this phrase is bold
             * black and later appends are plain.
             */
            builder.withStyle(
                style = SpanStyle(
                    color = Color.Black,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append("unlimited stars")
            }
            /**
             * Fragments join with no separator, so each one carries its own leading space.
             */
            builder.append(" that you can star any story.")
            builder.append(" Of course, you can ")
            builder.withStyle(
                style = SpanStyle(
                    color = Color.Black,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append("get more trials")
            }
            builder.append(" by watching Ads.")
            /**
             * The result is an immutable string whose spans keep the character ranges of the two
             * bold phrases.
             */
            builder.toAnnotatedString()
        },
    )

    object Bookmark : PremiumFeature(
        "Bookmark", "unlimited bookmarks", run {
            // Built the same way as Star; only the bold feature phrase and the middle sentence
            // differ.
            val builder = AnnotatedString.Builder()
            builder.append("You've discovered a premium feature. Upgrade to Premium to unlock ")
            builder.withStyle(
                style = SpanStyle(
                    color = Color.Black,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append("unlimited bookmarks")
            }
            builder.append(" that you can bookmark any sentence.")
            builder.append(" Of course, you can ")
            builder.withStyle(
                style = SpanStyle(
                    color = Color.Black,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append("get more trials")
            }
            builder.append(" by watching Ads.")
            builder.toAnnotatedString()
        },
    )

    object Download : PremiumFeature(
        "Download", "unlimited downloads", run {
            val builder = AnnotatedString.Builder()
            builder.append("You've discovered a premium feature. Upgrade to Premium to unlock ")
            builder.withStyle(
                style = SpanStyle(
                    color = Color.Black,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append("unlimited downloads")
            }
            builder.append(" that you can download your favorite stories in offline mode.")
            builder.append(" Of course, you can ")
            builder.withStyle(
                style = SpanStyle(
                    color = Color.Black,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append("get more trials")
            }
            builder.append(" by watching Ads.")
            builder.toAnnotatedString()
        },
    )

    /**
     * Only title and description are given, so message stays empty.
     */
    object RemoveAds : PremiumFeature(
        "Remove Ads", "and remove all Ads",
    )

    /**
     * All three fields take their defaults and are empty.
     */
    object Default : PremiumFeature()
}
