/*
 * Holds the app's color constants and builds one light and one dark Material palette from them.
 * VoaplayerTheme picks between the two palettes by its dark-theme flag.
 */
package com.dalritor.voaplayer.ui.theme

import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

val Blue700 = Color(0xff344955)
val Blue800 = Color(0xff232f34)
val Orange300 = Color(0xfffbd790)
val Orange500 = Color(0xfff9aa33)
val Orange400 = Color(0xfff9be64)
val Lime500 = Color(0xffcddc39)

val Blue50 = Color(0xffeef0f2)

// Custom Colors for Content
val DarkSelectedTextBackgroundColor = Color(0xff4f4f4f)
/**
 * BookmarkedColor is Lime500 itself, and PremiumFeaturesColor is BookmarkedColor, so changing
 * Lime500 recolors both.
 */
val BookmarkedColor =  Lime500
val PremiumFeaturesColor = BookmarkedColor

// Quiz Related Color
val QuizCorrectAnswer =  Color(0xFFE5FEE7)
val QuizWrongAnswer =  Color(0XFFFFECEE)

val VoaplayerLightColors = lightColors(
    primary = Blue700,
    primaryVariant = Blue800,
    secondary = Orange500,
    secondaryVariant = Orange400,
    background = Blue50,
    onPrimary = Color.White,
    onSecondary = Color.Black
)

/**
 * Fields left out here, including onPrimary and onSecondary, take the darkColors defaults. The
 * light palette sets those two itself.
 */
val VoaplayerDarkColors = darkColors(
    primary = Color.DarkGray,
    primaryVariant = Blue800,
    secondary = Orange300,
    secondaryVariant = Orange300,
    background = Color.Black
)
