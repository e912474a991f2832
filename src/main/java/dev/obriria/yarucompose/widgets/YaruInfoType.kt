package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import dev.obriria.yarucompose.icons.YaruIcons
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.YaruColors

/** The type of an info widget. */
enum class YaruInfoType {
    /** Neutral information. */
    Information,

    /** Success message. */
    Success,

    /** Important message. */
    Important,

    /** Warning message. */
    Warning,

    /** Danger message. */
    Danger;

    /** The color used to style the info widget. Must be called inside a composable. */
    @Composable
    fun color(): Color {
        // The palette follows the dark flag of the current scheme, so the colour changes when the
        // theme switches.
        val colors = YaruColors.from(LocalYaruColorScheme.current.isDark)
        return when (this) {
            Information -> colors.link
            Success -> colors.success
            // Important uses a fixed purple that does not depend on the dark flag.
            Important -> YaruColors.purple
            Warning -> colors.warning
            Danger -> colors.error
        }
    }

    /** The icon character used to style the info widget. */
    val icon: Char
        get() =
            when (this) {
                // Each type maps to its own icon glyph, read as a character from the icon font.
                Information -> YaruIcons.information
                Success -> YaruIcons.ok
                Important -> YaruIcons.important
                Warning -> YaruIcons.warning
                Danger -> YaruIcons.error
            }
}
