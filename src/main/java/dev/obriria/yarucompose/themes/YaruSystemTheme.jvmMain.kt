package dev.obriria.yarucompose.themes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import dev.obriria.darkmodedetector.isSystemInDarkMode
import dev.obriria.systemcolor.systemAccentColor

/**
 * Whether the system is currently in dark mode.
 */
@Composable
fun yaruSystemInDarkMode(): Boolean = isSystemInDarkMode()

/**
 * The [YaruVariant] closest to the user's system accent color, or null when unknown.
 * Derived by squared RGB-distance comparison against [YaruVariant.color].
 */
@Composable
fun yaruSystemAccentVariant(): YaruVariant? {
    // An unknown accent returns null before remember runs, so nothing is cached for it.
    val accent = systemAccentColor() ?: return null
    // Keyed on the accent, so the variant is recomputed only when the system color changes.
    return remember(accent) { closestYaruVariant(accent) }
}

/**
 * minBy throws on an empty entries list; ties go to the first variant in declaration order.
 */
private fun closestYaruVariant(color: Color): YaruVariant =
    YaruVariant.entries.minBy { variant ->
        val c = variant.color
        val dr = color.red - c.red
        val dg = color.green - c.green
        val db = color.blue - c.blue
        // The square root is skipped because it does not change which distance is smallest.
        dr * dr + dg * dg + db * db
    }
