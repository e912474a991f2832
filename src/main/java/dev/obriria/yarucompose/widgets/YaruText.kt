package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import dev.obriria.yarucompose.themes.LocalYaruContentColor
import dev.obriria.yarucompose.themes.localYaruTextMaxLines
import dev.obriria.yarucompose.themes.localYaruTextOverflow
import dev.obriria.yarucompose.themes.localYaruTextSoftWrap
import dev.obriria.yarucompose.themes.LocalYaruTextStyle

/**
 * Renders text with Yaru's default color, typography, overflow, wrapping, and text-style defaults.
 *
 * The function delegates layout and drawing to [BasicText], then applies explicit color,
 * font, letter-spacing, decoration, alignment, and line-height parameters over
 * [style]. Non-finite text units are replaced with `0.sp`. An unspecified [color]
 * resolves to the color of [style] or, when that is unspecified too, the active content color.
 * An unspecified [lineHeight] retains the line height of [style].
 * Unspecified [fontStyle], [fontWeight], [fontFamily], [textDecoration], or
 * [textAlign] retain the corresponding value of [style] instead of resetting it.
 * Layout constraints are one or greater. If [minLines] exceeds [maxLines], it is
 * clamped to [maxLines].
 *
 * @param text The value to render.
 * @param modifier A modifier for layout, drawing, semantics, and focus.
 * @param color The color applied to the glyphs. Unspecified resolves to the color of [style], then [LocalYaruContentColor].
 * @param fontSize The font size override. An unspecified value retains the value of [style]; a negative or non-finite value resolves to `0.sp`.
 * @param fontStyle The font style override. An unspecified update retains the value of [style].
 * @param fontWeight The font weight override. An unspecified update retains the value of [style].
 * @param fontFamily The font family override. An unspecified update retains the value of [style].
 * @param letterSpacing The letter spacing. An unspecified or non-finite input resets spacing to `0.sp`.
 * @param textDecoration The text decoration override. An unspecified update retains the value of [style].
 * @param textAlign The text alignment override. An unspecified update retains the value of [style].
 * @param lineHeight The line height. An unspecified value uses the value of [style]; a negative or non-finite value resolves to `0.sp`.
 * @param overflow The overflow treatment when bounds constrain the layout.
 * @param softWrap Whether text should wrap at soft-wrap opportunities.
 * @param maxLines The maximum number of laid out lines.
 * @param minLines The minimum number of laid out lines.
 * @param style The base text style; defaults to [LocalYaruTextStyle].
 */
@Composable
public fun YaruText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = localYaruTextOverflow.current,
    softWrap: Boolean = localYaruTextSoftWrap.current,
    maxLines: Int = localYaruTextMaxLines.current,
    minLines: Int = 1,
    style: TextStyle = LocalYaruTextStyle.current,
) {
    val contentColor = LocalYaruContentColor.current
    // Keyed on style and contentColor so the fallback lambda is rebuilt only when one of those
    // inputs changes. It is invoked only when color is unspecified.
    val resolveStyleColor = remember(style, contentColor) {
        { style.color.takeOrElse { contentColor } }
    }
    val resolvedColor = color.takeOrElse(resolveStyleColor)
    // Unlike fontSize and lineHeight, an unspecified letterSpacing does not fall back to the
    // spacing in style; it becomes 0.sp. A negative finite spacing is kept as given.
    val resolvedLetterSpacing = if (letterSpacing == TextUnit.Unspecified) 0.sp else letterSpacing.coerceFinite()

    BasicText(
        text = text,
        modifier = modifier,
        style = style.copy(
            color = resolvedColor,
            fontSize = if (fontSize == TextUnit.Unspecified) style.fontSize.coerceNonNegative() else fontSize.coerceNonNegative(),
            fontWeight = fontWeight ?: style.fontWeight,
            fontStyle = fontStyle ?: style.fontStyle,
            fontFamily = fontFamily ?: style.fontFamily,
            letterSpacing = resolvedLetterSpacing,
            textDecoration = textDecoration ?: style.textDecoration,
            textAlign = textAlign ?: style.textAlign,
            lineHeight = if (lineHeight == TextUnit.Unspecified) style.lineHeight.coerceNonNegative() else lineHeight.coerceNonNegative(),
        ),
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines.coerceAtLeast(1),
        minLines = minLines.coerceIn(1, maxLines.coerceAtLeast(1)),
    )
}

/**
 * Renders styled text with Yaru color, typography, and layout defaults.
 *
 * Unspecified [color] resolves to the explicit color in [style] or, when absent,
 * [LocalYaruContentColor]. Negative or non-finite font-size and line-height values are
 * replaced with `0.sp`, letter spacing is reset to `0.sp`, and line limits are clamped
 * to `1 <= min <= max`.
 *
 * @param text Styled text content.
 * @param modifier Modifier for layout, drawing, semantics, and input.
 * @param color Explicit color applied before picking the explicit color in [style].
 * @param overflow Overflow treatment when the text exceeds available space.
 * @param softWrap Whether text may wrap at soft line-break opportunities.
 * @param maxLines Maximum number of laid-out lines; non-positive values render one line.
 * @param minLines Minimum number of laid-out lines, capped by [maxLines].
 * @param style The base text style; defaults to [LocalYaruTextStyle].
 */
@Composable
public fun YaruText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    overflow: TextOverflow = localYaruTextOverflow.current,
    softWrap: Boolean = localYaruTextSoftWrap.current,
    maxLines: Int = localYaruTextMaxLines.current,
    minLines: Int = 1,
    style: TextStyle = LocalYaruTextStyle.current,
) {
    val contentColor = LocalYaruContentColor.current
    val resolveStyleColor = remember(style, contentColor) {
        { style.color.takeOrElse { contentColor } }
    }
    val resolvedColor = color.takeOrElse(resolveStyleColor)

    BasicText(
        text = text,
        modifier = modifier,
        style = style.copy(
            color = resolvedColor,
            fontSize = style.fontSize.coerceNonNegative(),
            letterSpacing = 0.sp,
            lineHeight = style.lineHeight.coerceNonNegative(),
        ),
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines.coerceAtLeast(1),
        minLines = minLines.coerceIn(1, maxLines.coerceAtLeast(1)),
    )
}

/**
 * Merges [style] onto the current Yaru text style for [content].
 */
@Composable
public fun YaruProvideTextStyle(
    style: TextStyle,
    content: @Composable () -> Unit,
) {
    // Read before providing, so the new value builds on the enclosing style and nested providers
    // accumulate; properties set in style override those inherited.
    val currentStyle = LocalYaruTextStyle.current
    CompositionLocalProvider(
        LocalYaruTextStyle provides currentStyle.merge(style),
        content = content,
    )
}

/**
 * Takes a lambda so the fallback color is computed only when this color is unspecified.
 */
private fun Color.takeOrElse(block: () -> Color): Color = if (isSpecified()) this else block()

private fun Color.isSpecified(): Boolean = this != Color.Unspecified

// Negative, NaN and infinite sizes become 0.sp; Unspecified passes through.
private fun TextUnit.coerceNonNegative(): TextUnit {
    // Checked first for the same reason: Unspecified carries a NaN value and must not be replaced
    // with 0.sp.
    if (this == TextUnit.Unspecified) return this
    val v = value
    // Negated comparisons keep the check explicit: a NaN or infinite value fails the finite tests,
    // and any value below zero becomes 0.sp. For example, -4.sp and Float.NaN.sp both resolve to
    // 0.sp, while 12.sp is kept.
    return if (!v.isNaN() && !v.isInfinite() && !(v < 0f)) this else 0.sp
}

// NaN and infinite sizes become 0.sp; Unspecified passes through.
private fun TextUnit.coerceFinite(): TextUnit {
    // Unspecified is returned early because its value is NaN, which would otherwise turn it into
    // 0.sp.
    if (this == TextUnit.Unspecified) return this
    val v = value
    return if (!v.isNaN() && !v.isInfinite()) this else 0.sp
}
