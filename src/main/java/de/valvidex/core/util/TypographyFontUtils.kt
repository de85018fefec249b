package de.valvidex.core.util

import android.content.Context
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/**
 * The SDK's fonts for Compose screens, by weight name (light, regular, medium, bold): the
 * system's sans-serif families, loaded once each.
 */
object TypographyFontUtils {

    val fontCache: MutableMap<String, Font> = mutableMapOf()

    fun loadFont(context: Context, name: String, weight: FontWeight): Font? =
        fontCache.getOrPut(name) {
            val family = when (name) {
                "light" -> "sans-serif-light"
                "medium" -> "sans-serif-medium"
                else -> "sans-serif"
            }
            Font(DeviceFontFamilyName(family), weight)
        }
}
