package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.settings.YaruThemeData
import dev.obriria.yarucompose.themes.YaruTheme
import dev.obriria.yarucompose.themes.YaruVariant
import kotlin.math.abs

/** A fixed light orange theme, so that no test depends on the machine's desktop settings. */
internal val TestTheme = YaruThemeData(variant = YaruVariant.Orange, isDark = false, highContrast = false)

@Composable
internal fun Themed(content: @Composable () -> Unit) {
    YaruTheme(TestTheme) { Column(Modifier.width(320.dp)) { content() } }
}

/**
 * The centre of the pixels this node paints in the accent colour (an enabled checked control, or
 * a focus ring), in the node's own coordinates; null when there are none.
 */
internal fun SemanticsNodeInteraction.accentCentre(): Offset? {
    val accent = YaruVariant.Orange.color
    val pixels = captureToImage().toPixelMap()
    var n = 0
    var x = 0f
    var y = 0f
    for (px in 0 until pixels.width) for (py in 0 until pixels.height) {
        val c = pixels[px, py]
        if (c.alpha > 0.95f && abs(c.red - accent.red) < 0.03f && abs(c.green - accent.green) < 0.03f &&
            abs(c.blue - accent.blue) < 0.03f
        ) {
            n++; x += px; y += py
        }
    }
    return if (n == 0) null else Offset(x / n, y / n)
}
