package dev.obriria.yarucompose.settings

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * The resolved theme data of the enclosing YaruTheme; null where no theme is set.
 */
val LocalYaruTheme: ProvidableCompositionLocal<YaruThemeData?> = compositionLocalOf { null }
