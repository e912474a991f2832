/*
 * Supplies Yaru's semantic colours for links, success, warning and error. The dark set is brighter
 * and the light set deeper, so each keeps contrast with its background. from picks the set by a
 * single flag, and purple is a fixed extra colour outside both sets.
 */
package dev.obriria.yarucompose.themes

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Yaru's semantic colours for links and states, in a light and a dark set.
 */
@Immutable
data class YaruColors(
    val link: Color,
    val success: Color,
    val warning: Color,
    val error: Color,
) {
    companion object {
        val purple: Color = Color(0xFF77216F)

        fun from(isDark: Boolean): YaruColors =
            if (isDark) {
                YaruColors(
                    link = Color(0xFF56A5F6),
                    success = Color(0xFF3EB34F),
                    warning = Color(0xFFF99B11),
                    error = Color(0xFFEF2929),
                )
            } else {
                YaruColors(
                    link = Color(0xFF0073E5),
                    success = Color(0xFF0E8420),
                    warning = Color(0xFFCC7900),
                    error = Color(0xFFC7162B),
                )
            }
    }
}
