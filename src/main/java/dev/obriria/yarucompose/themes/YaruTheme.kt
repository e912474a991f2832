/*
 * Resolves a theme from explicit settings and the desktop's, then hands it to the content through
 * composition locals. Each null field of data falls back: dark mode to the system setting, the
 * variant to the system accent and then Orange, and high contrast to off. The colour scheme is
 * remembered for each combination of variant, dark mode and contrast. The Ubuntu family builds the
 * typography.
 */
package dev.obriria.yarucompose.themes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import dev.obriria.yarucompose.generated.resources.Res
import dev.obriria.yarucompose.generated.resources.ubuntu_bold
import dev.obriria.yarucompose.generated.resources.ubuntu_light
import dev.obriria.yarucompose.generated.resources.ubuntu_medium
import dev.obriria.yarucompose.generated.resources.ubuntu_regular
import dev.obriria.yarucompose.generated.resources.yaru_icons
import dev.obriria.yarucompose.settings.LocalYaruTheme
import dev.obriria.yarucompose.settings.YaruThemeData
import org.jetbrains.compose.resources.Font

/**
 * The root of a Yaru-styled tree. Fields of [data] that are null follow the desktop: dark mode
 * through [yaruSystemInDarkMode], the variant through [yaruSystemAccentVariant], else
 * [YaruVariant.Orange]; high contrast is off unless asked for.
 */
@Composable
fun YaruTheme(
    data: YaruThemeData = YaruThemeData(),
    content: @Composable () -> Unit,
) {
    val systemDark = yaruSystemInDarkMode()
    val systemVariant = yaruSystemAccentVariant()
    val isDark = data.isDark ?: systemDark
    val variant = data.variant ?: systemVariant ?: YaruVariant.Orange
    val highContrast = data.highContrast ?: false
    // The provided data has every resolved field filled in, so readers of LocalYaruTheme never see
    // the nulls that meant "follow the system".
    val resolved = data.copy(variant = variant, isDark = isDark, highContrast = highContrast)
    // Rebuilt only when one of the three resolved inputs changes.
    val colorScheme = remember(variant, isDark, highContrast) { YaruColorScheme.from(variant, isDark, highContrast) }

    val ubuntu = FontFamily(
        Font(Res.font.ubuntu_light, FontWeight.Light),
        Font(Res.font.ubuntu_regular, FontWeight.Normal),
        Font(Res.font.ubuntu_medium, FontWeight.Medium),
        Font(Res.font.ubuntu_bold, FontWeight.Bold),
    )
    val iconFont = FontFamily(Font(Res.font.yaru_icons))
    // Rebuilt only when the family differs from the one remembered on the last composition.
    val typography = remember(ubuntu) { YaruTypography(ubuntu) }

    // Content reads the scheme, typography, icon font, default text style and content colour from
    // these locals, so text starts in bodyMedium with the scheme's onSurface colour.
    CompositionLocalProvider(
        LocalYaruTheme provides resolved,
        LocalYaruColorScheme provides colorScheme,
        LocalYaruTypography provides typography,
        LocalYaruIconFont provides iconFont,
        LocalYaruTextStyle provides typography.bodyMedium,
        LocalYaruContentColor provides colorScheme.onSurface,
        content = content,
    )
}
