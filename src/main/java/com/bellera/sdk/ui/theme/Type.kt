/*
 * Holds fifteen Compose text styles in three size tiers (compact, medium and expanded), each
 * giving the same five roles: headlineMedium, titleSmall, bodySmall, bodyMedium and labelMedium.
 * Every style uses the default font family, with headline and title Bold, body Normal and label
 * Medium, so the tiers differ only in font size. Because they are top-level vars, any code can
 * reassign one, and later readers see the new style.
 */
package com.bellera.sdk.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Compact tier sizes run from 14 to 24 sp. Here labelMedium and bodySmall are both 14 sp and
 * differ only in weight.
 */
var bellera_theme_type_compact_headlineMedium = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Bold,
    fontSize = 24.sp
)
var bellera_theme_type_compact_titleSmall = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Bold,
    fontSize = 18.sp
)
var bellera_theme_type_compact_bodySmall = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Normal,
    fontSize = 14.sp
)
var bellera_theme_type_compact_bodyMedium = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Normal,
    fontSize = 16.sp
)
var bellera_theme_type_compact_labelMedium = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Medium,
    fontSize = 14.sp
)

/**
 * Medium tier adds 4 sp to each compact size except labelMedium, which adds 2 sp (14 to 16 sp).
 */
var bellera_theme_type_medium_headlineMedium = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Bold,
    fontSize = 28.sp
)
var bellera_theme_type_medium_titleSmall = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Bold,
    fontSize = 22.sp
)
var bellera_theme_type_medium_bodySmall = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Normal,
    fontSize = 18.sp
)
var bellera_theme_type_medium_bodyMedium = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Normal,
    fontSize = 20.sp
)
var bellera_theme_type_medium_labelMedium = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Medium,
    fontSize = 16.sp
)

/**
 * Expanded tier: titleSmall and bodyMedium are both 24 sp, told apart only by weight (Bold versus
 * Normal).
 */
var bellera_theme_type_expanded_headlineMedium = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Bold,
    fontSize = 32.sp
)
var bellera_theme_type_expanded_titleSmall = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Bold,
    fontSize = 24.sp
)
var bellera_theme_type_expanded_bodySmall = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Normal,
    fontSize = 22.sp
)
var bellera_theme_type_expanded_bodyMedium = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Normal,
    fontSize = 24.sp
)
var bellera_theme_type_expanded_labelMedium = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Medium,
    fontSize = 18.sp
)
