package dev.obriria.yarucompose.icons

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import dev.obriria.yarucompose.themes.LocalYaruContentColor
import dev.obriria.yarucompose.themes.LocalYaruIconFont
import dev.obriria.yarucompose.themes.YaruConstants

/**
 * Draws one glyph from the Yaru icon font.
 *
 * [tint] is applied as the text colour of the glyph.
 *
 * @param glyph the codepoint to draw.
 * @param fontFamily the icon family. Defaults to [LocalYaruIconFont].
 * @param size the glyph's em.
 * @param tint the glyph colour.
 * @param semanticLabel accessibility label. `null` (the default) or a blank label makes the glyph
 *   decorative; otherwise it is exposed as an image with this content description.
 */
@Composable
public fun YaruIcon(
    glyph: Char,
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = LocalYaruIconFont.current,
    size: Dp = YaruConstants.iconSize,
    tint: Color = LocalYaruContentColor.current,
    semanticLabel: String? = null,
) {
    // A non-finite or non-positive font scale falls back to 1 so the division below never yields
    // infinity or NaN.
    val fontScale = LocalDensity.current.fontScale.takeIf(Float::isFinite)?.takeIf { it > 0f } ?: 1f
    // NaN or infinite sizes become 0 and negatives clamp to 0, so the font size is never negative
    // or non-finite; for example 24 dp at font scale 1.5 gives 16 sp.
    val boundedSize = size.value.takeIf(Float::isFinite)?.coerceAtLeast(0f) ?: 0f
    // Divided by the font scale so the glyph keeps its size regardless of the user's text scaling.
    val compensatedFontSize = (boundedSize / fontScale).sp
    val safeTint = sanitiseIconTint(tint)
    val semanticsModifier =
        if (semanticLabel.isNullOrBlank()) {
            // A null or blank label adds no semantics, leaving the glyph decorative.
            Modifier
        } else {
            Modifier.semantics {
                contentDescription = semanticLabel
                role = Role.Image
            }
        }

    // Letter spacing is zeroed so the single glyph's width matches its em.
    BasicText(
        text = glyph.toString(),
        modifier = modifier.then(semanticsModifier),
        style =
            TextStyle(
                color = safeTint,
                fontSize = compensatedFontSize,
                fontFamily = fontFamily,
                letterSpacing = 0.sp,
            ),
    )
}

/**
 * Returns a drawable tint: non-finite colour channels give [Color.Transparent], a non-finite
 * alpha becomes opaque, and a finite alpha is clamped to 0..1.
 */
private fun sanitiseIconTint(tint: Color): Color =
    when {
        // Color.Unspecified is passed through untouched so BasicText falls back to its default
        // text colour instead of drawing a sanitised copy.
        tint == Color.Unspecified -> tint
        !tint.red.isFinite() || !tint.green.isFinite() || !tint.blue.isFinite() -> Color.Transparent
        // Channels were checked first, so only the alpha is bad here and the colour stays visible
        // at full opacity.
        !tint.alpha.isFinite() -> tint.copy(alpha = 1f)
        else -> tint.copy(alpha = tint.alpha.coerceIn(0f, 1f))
    }
