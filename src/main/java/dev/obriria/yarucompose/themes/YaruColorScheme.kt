/*
 * Defines the colour roles Yaru widgets draw with and builds them from an accent variant plus dark
 * and high-contrast flags; scale moves a colour's HSL lightness toward white or black. from uses
 * the variant's colour as both primary and secondary and derives onPrimary from it through
 * contrastColor. The surface and text roles come from fixed greys, which become pure black and
 * white when high contrast is on.
 */
package dev.obriria.yarucompose.themes

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import kotlin.math.max
import kotlin.math.min

/**
 * The colours Yaru widgets draw with.
 */
@Immutable
data class YaruColorScheme(
    val isDark: Boolean,
    val highContrast: Boolean,
    val primary: Color,
    val onPrimary: Color,
    val secondary: Color,
    val surface: Color,
    val onSurface: Color,
    val onSurfaceVariant: Color,
    val outline: Color,
    val outlineVariant: Color,
    val error: Color,
) {
    companion object {
        /** The scheme of [variant], light or dark, in normal or high contrast. */
        fun from(variant: YaruVariant, isDark: Boolean, isHighContrast: Boolean = false): YaruColorScheme {
            val primary = variant.color
            // High contrast overrides the greys: text becomes pure white on dark or pure black on
            // light, matching the pure surfaces chosen below.
            val onSurface = when {
                isHighContrast -> if (isDark) Color.White else Color.Black
                isDark -> Color(0xFFF7F7F7)
                else -> Color(0xFF3D3D3D)
            }
            return YaruColorScheme(
                isDark = isDark,
                highContrast = isHighContrast,
                primary = primary,
                onPrimary = contrastColor(primary),
                secondary = primary,
                surface = when {
                    isHighContrast -> if (isDark) Color.Black else Color.White
                    isDark -> Color(0xFF1E1E1E)
                    else -> Color(0xFFFAFAFA)
                },
                onSurface = onSurface,
                onSurfaceVariant = if (isDark) Color(0xFFBDBDBD) else Color(0xFF666666),
                outline = if (isDark) Color(0xFF444444) else Color(0xFFDEDEDE),
                outlineVariant = if (isHighContrast) onSurface else if (isDark) Color(0xFF5E5E5E) else Color(0xFFC2C2C2),
                error = if (isDark) Color(0xFFEF2929) else Color(0xFFC7162B),
            )
        }
    }
}

val YaruColorScheme.isLight: Boolean get() = !isDark

val YaruColorScheme.isHighContrast: Boolean get() = highContrast

/**
 * Moves the HSL lightness by [lightness] in -1..1: a positive amount takes that share of the way
 * to white, a negative one that share of the way to black. Alpha is kept.
 */
fun Color.scale(lightness: Float): Color {
    val r = red
    val g = green
    val b = blue
    val maxC = max(r, max(g, b))
    val minC = min(r, min(g, b))
    val l = (maxC + minC) / 2f
    val delta = maxC - minC
    // HSL saturation is chroma divided by 1 - |2L - 1|; a grey (delta 0) would divide by zero at L
    // = 0 or 1, so it is fixed at 0.
    val s = if (delta == 0f) 0f else delta / (1f - kotlin.math.abs(2f * l - 1f))
    val h = when {
        delta == 0f -> 0f
        // mod(6f) keeps the hue non-negative when green is below blue: (g - b) / delta = -1 gives
        // 5, so the hue is 300°.
        maxC == r -> 60f * (((g - b) / delta).mod(6f))
        maxC == g -> 60f * ((b - r) / delta + 2f)
        else -> 60f * ((r - g) / delta + 4f)
    }
    // NaN or infinite amounts leave the lightness unchanged; amounts outside -1..1 are clamped.
    val amount = if (lightness.isFinite()) lightness.coerceIn(-1f, 1f) else 0f
    // Example: l = 0.4 with lightness 0.5 gives 0.4 + 0.6 × 0.5 = 0.7; with -0.5 it gives 0.4 -
    // 0.4 × 0.5 = 0.2.
    val newL = (if (amount > 0f) l + (1f - l) * amount else l + l * amount).coerceIn(0f, 1f)
    return Color.hsl(h, s.coerceIn(0f, 1f), newL, alpha)
}

