/*
 * Builds a collector that turns each emitted accent color into the detected Yaru variant, falling
 * back to the current GTK theme name.
 */
package dev.obriria.yarucompose.settings

import androidx.compose.runtime.MutableState
import dev.obriria.yarucompose.themes.YaruVariant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

private val accentColorCollector: (CoroutineScope, YaruSettings, MutableState<YaruVariant?>) -> FlowCollector<String> =
    { _, settings, detectedVariant ->
        FlowCollector { color ->
            val gtkTheme = runCatching { settings.themeName }.getOrNull()
            // A resolvable accent color wins; otherwise the theme name decides, and a failed theme
            // read passes null to that fallback.
            detectedVariant.value =
                resolveAccentColorVariant(color) ?: resolveGtkThemeVariant(gtkTheme)
        }
    }
