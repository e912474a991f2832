package dev.obriria.yarucompose.themes

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow

private val defaultColorScheme = YaruColorScheme.from(YaruVariant.Orange, isDark = false)

/** The active colour scheme; without a theme, the light scheme of the default variant. */
val LocalYaruColorScheme: ProvidableCompositionLocal<YaruColorScheme> =
    compositionLocalOf { defaultColorScheme }

/** The colour text and icons take when they are given none. */
val LocalYaruContentColor: ProvidableCompositionLocal<Color> =
    compositionLocalOf { defaultColorScheme.onSurface }

/** The text style YaruText starts from. */
val LocalYaruTextStyle: ProvidableCompositionLocal<TextStyle> =
    compositionLocalOf { YaruTypography().bodyMedium }

val localYaruTextOverflow: ProvidableCompositionLocal<TextOverflow> =
    compositionLocalOf { TextOverflow.Clip }

val localYaruTextSoftWrap: ProvidableCompositionLocal<Boolean> =
    compositionLocalOf { true }

val localYaruTextMaxLines: ProvidableCompositionLocal<Int> =
    compositionLocalOf { Int.MAX_VALUE }

val LocalYaruTypography: ProvidableCompositionLocal<YaruTypography> =
    staticCompositionLocalOf { YaruTypography() }

/** The icon font's family; null draws icons in the default family. */
val LocalYaruIconFont: ProvidableCompositionLocal<FontFamily?> =
    staticCompositionLocalOf { null }

/** An explicit divider colour; null derives it from the colour scheme. */
val LocalYaruDividerColor: ProvidableCompositionLocal<Color?> =
    compositionLocalOf { null }
