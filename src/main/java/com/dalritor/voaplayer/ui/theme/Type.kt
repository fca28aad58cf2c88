/*
 * Loads the work_sans font resources into one family and builds the app's Typography from it. All
 * thirteen Material text styles, from h1 to overline, use that family, each with its own weight,
 * size and letter spacing.
 */
package com.dalritor.voaplayer.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.dalritor.voaplayer.R

/**
 * Each Font ties one resource to one weight. A style asking for a listed weight uses that file,
 * and Compose matches other weights to the nearest listed one. Removing an entry therefore changes
 * which file renders every style that used it.
 */
private val WorkSans =  FontFamily(
    Font(R.font.work_sans_normal, FontWeight.Normal),
    Font(R.font.work_sans_light, FontWeight.Light),
    Font(R.font.work_sans_medium, FontWeight.Medium),
    Font(R.font.work_sans_bold, FontWeight.Bold),
    Font(R.font.work_sans_semibold, FontWeight.SemiBold),
    Font(R.font.work_sans_extrabold, FontWeight.ExtraBold)
)

/**
 * Sizes step down from 96sp for h1 to 10sp for overline. Letter spacing is negative only on h1
 * (-1.5sp) and h2 (-0.5sp), and widest on button (1.25sp) and overline (1.5sp). subtitle2 sets no
 * letter spacing, so it keeps the TextStyle default. body1 is the only style with a line height:
 * 24sp, which is 1.5 times its 16sp font size.
 */
val VoaplayerTypography =
    Typography(
        h1 = TextStyle(
            fontFamily = WorkSans,
            fontWeight = FontWeight.Light,
            fontSize = 96.sp,
            letterSpacing = (-1.5).sp
        ),
        h2 = TextStyle(
            fontFamily = WorkSans,
            fontWeight = FontWeight.SemiBold,
            fontSize = 60.sp,
            letterSpacing = (-0.5).sp
        ),
        h3 = TextStyle(
            fontFamily = WorkSans,
            fontWeight = FontWeight.Normal,
            fontSize = 48.sp,
            letterSpacing = 0.sp
        ),
        h4 = TextStyle(
            fontFamily = WorkSans,
            fontWeight = FontWeight.Normal,
            fontSize = 34.sp,
            letterSpacing = 0.25.sp
        ),
        h5 = TextStyle(
            fontFamily = WorkSans,
            fontWeight = FontWeight.Bold,
            fontSize = 24.sp,
            letterSpacing = 0.sp
        ),
        h6 = TextStyle(
            fontFamily = WorkSans,
            fontWeight = FontWeight.Medium,
            fontSize = 20.sp,
            letterSpacing = 0.15.sp
        ),
        subtitle1 = TextStyle(
            fontFamily = WorkSans,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            letterSpacing = 0.15.sp
        ),
        subtitle2 = TextStyle(
            fontFamily = WorkSans,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp
        ),
        body1 = TextStyle(
            fontFamily = WorkSans,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            letterSpacing = 0.5.sp,
            lineHeight = 24.sp
        ),
        body2 = TextStyle(
            fontFamily = WorkSans,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            letterSpacing = 0.25.sp
        ),
        button = TextStyle(
            fontFamily = WorkSans,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            letterSpacing = 1.25.sp
        ),
        caption = TextStyle(
            fontFamily = WorkSans,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            letterSpacing = 0.4.sp
        ),
        overline = TextStyle(
            fontFamily = WorkSans,
            fontWeight = FontWeight.SemiBold,
            fontSize = 10.sp,
            letterSpacing = 1.5.sp
        )
    )
