package dev.obriria.yarucompose.foundation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** A size that layout can use: NaN, infinite and negative values become 0.dp. */
fun Dp.sanitise(): Dp = if (value.isFinite() && value > 0f) this else 0.dp

/** NaN and infinite values become 0f; finite values, negative ones included, are kept. */
fun Float.sanitise(): Float = if (isFinite()) this else 0f

/**
 * A colour that can be drawn: non-finite channels give [Color.Transparent], a non-finite alpha
 * becomes opaque and a finite alpha is clamped to 0..1. [Color.Unspecified] passes through.
 */
fun Color.sanitiseColor(): Color =
    when {
        this == Color.Unspecified -> this
        !red.isFinite() || !green.isFinite() || !blue.isFinite() -> Color.Transparent
        !alpha.isFinite() -> copy(alpha = 1f)
        else -> copy(alpha = alpha.coerceIn(0f, 1f))
    }

/** The same padding resolved for [layoutDirection], every side sanitised. */
fun PaddingValues.coerceNonNegative(layoutDirection: LayoutDirection): PaddingValues =
    PaddingValues(
        start = calculateStartPadding(layoutDirection).sanitise(),
        top = calculateTopPadding().sanitise(),
        end = calculateEndPadding(layoutDirection).sanitise(),
        bottom = calculateBottomPadding().sanitise(),
    )

/**
 * The shape of the area inside [padding]: each corner radius shrinks by the larger of the two
 * paddings that meet at it, never below zero. Other corner kinds are kept as they are.
 */
fun RoundedCornerShape.inner(padding: PaddingValues, layoutDirection: LayoutDirection): RoundedCornerShape {
    val start = padding.calculateStartPadding(layoutDirection)
    val end = padding.calculateEndPadding(layoutDirection)
    val top = padding.calculateTopPadding()
    val bottom = padding.calculateBottomPadding()
    fun CornerSize.shrink(by: Dp): CornerSize {
        // At density 1 a fixed corner's pixels are its dp; a corner that follows the size is kept.
        val px = toPx(Size(Float.MAX_VALUE, Float.MAX_VALUE), Density(1f))
        if (px != toPx(Size(1f, 1f), Density(1f))) return this
        return CornerSize((px.dp - by).sanitise())
    }
    return RoundedCornerShape(
        topStart = topStart.shrink(maxOf(top, start)),
        topEnd = topEnd.shrink(maxOf(top, end)),
        bottomEnd = bottomEnd.shrink(maxOf(bottom, end)),
        bottomStart = bottomStart.shrink(maxOf(bottom, start)),
    )
}
