/*
 * Grows or shrinks every side of a padding by one amount and clamps each side at zero.
 */
package dev.obriria.yarucompose.foundation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Start and end are resolved for the given direction first, so the result is absolute; e.g. start
 * 4.dp with delta -8.dp gives 0.dp, not -4.dp.
 */
public fun PaddingValues.offsetBy(
    delta: Dp,
    layoutDirection: LayoutDirection,
): PaddingValues =
    PaddingValues(
        start = calculateStartPadding(layoutDirection).shift(delta),
        top = calculateTopPadding().shift(delta),
        end = calculateEndPadding(layoutDirection).shift(delta),
        bottom = calculateBottomPadding().shift(delta),
    )

/**
 * The clamp matters because PaddingValues rejects negative sides.
 */
private fun Dp.shift(delta: Dp): Dp = (sanitise() + delta).coerceAtLeast(0.dp)
