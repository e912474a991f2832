/*
 * Builds a collector that maps each emitted GTK theme name to a detected Yaru variant, letting the
 * current accent color take precedence.
 */
package dev.obriria.yarucompose.settings

import androidx.compose.runtime.MutableState
import dev.obriria.yarucompose.themes.YaruVariant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

private val themeNameCollector: (CoroutineScope, YaruSettings, MutableState<YaruVariant?>) -> FlowCollector<String> =
    { _, settings, detectedVariant ->
        FlowCollector { gtkTheme ->
            val accent = runCatching { settings.accentColor }.getOrNull()
            // A resolvable accent color wins; otherwise the theme name decides, and a failed
            // accent read becomes null before resolving.
            detectedVariant.value =
                resolveAccentColorVariant(accent) ?: resolveGtkThemeVariant(gtkTheme)
        }
    }
