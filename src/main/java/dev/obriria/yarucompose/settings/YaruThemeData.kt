package dev.obriria.yarucompose.settings

import androidx.compose.runtime.Immutable
import dev.obriria.yarucompose.themes.YaruVariant

/**
 * Resolved GTK settings.
 */

@Immutable
data class YaruThemeData(
    val variant: YaruVariant? = null,
    val highContrast: Boolean? = null,
    val isDark: Boolean? = null,
    val statusShapes: Boolean? = null,
    val focusBorders: Boolean = true,
)
