package theme

import adaptive.WindowSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import com.bellera.sdk.ui.theme.bellera_theme_color_light_primary
import com.bellera.sdk.ui.theme.bellera_theme_color_light_onPrimary
import com.bellera.sdk.ui.theme.bellera_theme_color_light_primaryContainer
import com.bellera.sdk.ui.theme.bellera_theme_color_light_onPrimaryContainer
import com.bellera.sdk.ui.theme.bellera_theme_color_light_secondary
import com.bellera.sdk.ui.theme.bellera_theme_color_light_background
import com.bellera.sdk.ui.theme.bellera_theme_color_light_onBackground
import com.bellera.sdk.ui.theme.bellera_theme_color_light_surface
import com.bellera.sdk.ui.theme.bellera_theme_color_light_onSurface
import com.bellera.sdk.ui.theme.bellera_theme_color_light_surfaceVariant
import com.bellera.sdk.ui.theme.bellera_theme_color_light_onSurfaceVariant
import com.bellera.sdk.ui.theme.bellera_theme_color_light_scrim
import com.bellera.sdk.ui.theme.bellera_theme_color_dark_primary
import com.bellera.sdk.ui.theme.bellera_theme_color_dark_onPrimary
import com.bellera.sdk.ui.theme.bellera_theme_color_dark_primaryContainer
import com.bellera.sdk.ui.theme.bellera_theme_color_dark_onPrimaryContainer
import com.bellera.sdk.ui.theme.bellera_theme_color_dark_secondary
import com.bellera.sdk.ui.theme.bellera_theme_color_dark_background
import com.bellera.sdk.ui.theme.bellera_theme_color_dark_onBackground
import com.bellera.sdk.ui.theme.bellera_theme_color_dark_surface
import com.bellera.sdk.ui.theme.bellera_theme_color_dark_onSurface
import com.bellera.sdk.ui.theme.bellera_theme_color_dark_surfaceVariant
import com.bellera.sdk.ui.theme.bellera_theme_color_dark_onSurfaceVariant
import com.bellera.sdk.ui.theme.bellera_theme_color_dark_scrim
import com.bellera.sdk.ui.theme.bellera_theme_type_compact_headlineMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_compact_titleSmall
import com.bellera.sdk.ui.theme.bellera_theme_type_compact_bodySmall
import com.bellera.sdk.ui.theme.bellera_theme_type_compact_bodyMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_compact_labelMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_medium_headlineMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_medium_titleSmall
import com.bellera.sdk.ui.theme.bellera_theme_type_medium_bodySmall
import com.bellera.sdk.ui.theme.bellera_theme_type_medium_bodyMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_medium_labelMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_expanded_headlineMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_expanded_titleSmall
import com.bellera.sdk.ui.theme.bellera_theme_type_expanded_bodySmall
import com.bellera.sdk.ui.theme.bellera_theme_type_expanded_bodyMedium
import com.bellera.sdk.ui.theme.bellera_theme_type_expanded_labelMedium

/**
 * The Bellera screens' Material theme: the light or dark colours of com.bellera.sdk.ui.theme,
 * and the type scale that fits the window's width class (compact, medium or expanded). The
 * variables are read on each composition, so a host's customisation applies to views built
 * after it.
 */
@Composable
fun UnisseyTheme(windowSize: WindowSize, darkTheme: Boolean, content: @Composable () -> Unit) {
    val colorScheme = if (darkTheme) {
        darkColorScheme(
        primary = bellera_theme_color_dark_primary,
        onPrimary = bellera_theme_color_dark_onPrimary,
        primaryContainer = bellera_theme_color_dark_primaryContainer,
        onPrimaryContainer = bellera_theme_color_dark_onPrimaryContainer,
        secondary = bellera_theme_color_dark_secondary,
        background = bellera_theme_color_dark_background,
        onBackground = bellera_theme_color_dark_onBackground,
        surface = bellera_theme_color_dark_surface,
        onSurface = bellera_theme_color_dark_onSurface,
        surfaceVariant = bellera_theme_color_dark_surfaceVariant,
        onSurfaceVariant = bellera_theme_color_dark_onSurfaceVariant,
        scrim = bellera_theme_color_dark_scrim
    )
    } else {
        lightColorScheme(
        primary = bellera_theme_color_light_primary,
        onPrimary = bellera_theme_color_light_onPrimary,
        primaryContainer = bellera_theme_color_light_primaryContainer,
        onPrimaryContainer = bellera_theme_color_light_onPrimaryContainer,
        secondary = bellera_theme_color_light_secondary,
        background = bellera_theme_color_light_background,
        onBackground = bellera_theme_color_light_onBackground,
        surface = bellera_theme_color_light_surface,
        onSurface = bellera_theme_color_light_onSurface,
        surfaceVariant = bellera_theme_color_light_surfaceVariant,
        onSurfaceVariant = bellera_theme_color_light_onSurfaceVariant,
        scrim = bellera_theme_color_light_scrim
    )
    }
    val typography = when (windowSize.windowSizeClass.widthSizeClass) {
        WindowWidthSizeClass.Compact -> Typography(
        headlineMedium = bellera_theme_type_compact_headlineMedium,
        titleSmall = bellera_theme_type_compact_titleSmall,
        bodySmall = bellera_theme_type_compact_bodySmall,
        bodyMedium = bellera_theme_type_compact_bodyMedium,
        labelMedium = bellera_theme_type_compact_labelMedium
    )
        WindowWidthSizeClass.Medium -> Typography(
        headlineMedium = bellera_theme_type_medium_headlineMedium,
        titleSmall = bellera_theme_type_medium_titleSmall,
        bodySmall = bellera_theme_type_medium_bodySmall,
        bodyMedium = bellera_theme_type_medium_bodyMedium,
        labelMedium = bellera_theme_type_medium_labelMedium
    )
        else -> Typography(
        headlineMedium = bellera_theme_type_expanded_headlineMedium,
        titleSmall = bellera_theme_type_expanded_titleSmall,
        bodySmall = bellera_theme_type_expanded_bodySmall,
        bodyMedium = bellera_theme_type_expanded_bodyMedium,
        labelMedium = bellera_theme_type_expanded_labelMedium
    )
    }
    MaterialTheme(colorScheme = colorScheme, typography = typography, content = content)
}
