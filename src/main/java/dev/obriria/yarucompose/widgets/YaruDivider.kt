/*
 * Draws horizontal and vertical divider lines as filled boxes that span their parent's width or
 * height. Thickness and color pass through sanitising helpers first, and thickness is capped at
 * 1024 dp. The default color comes from rememberYaruDividerColor, which prefers an explicit
 * composition-local color over one derived from the current scheme.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.sanitise
import dev.obriria.yarucompose.foundation.sanitiseColor
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.LocalYaruDividerColor
import dev.obriria.yarucompose.themes.isHighContrast
import dev.obriria.yarucompose.themes.isLight
import dev.obriria.yarucompose.themes.scale

@Composable
fun YaruHorizontalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = rememberYaruDividerColor(),
) {
    // The caller's modifier comes first in the chain, so its constraints apply before the fill and
    // size steps.
    val safeThickness = thickness.sanitiseThickness()
    val safeColor = color.sanitiseColor()
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(safeThickness)
            .background(safeColor),
    )
}

@Composable
fun YaruVerticalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = rememberYaruDividerColor(),
) {
    val safeThickness = thickness.sanitiseThickness()
    val safeColor = color.sanitiseColor()
    Box(
        modifier = modifier
            .fillMaxHeight()
            .width(safeThickness)
            .background(safeColor),
    )
}

/**
 * Runs the shared sanitise step and then caps the result, so a request of 5000.dp draws at
 * 1024.dp.
 */
private fun Dp.sanitiseThickness(): Dp = sanitise().coerceAtMost(1024.dp)

@Composable
fun rememberYaruDividerColor(): Color {
    val explicitColor = LocalYaruDividerColor.current
    // A non-null divider color provided through the composition local overrides the theme-derived
    // one.
    if (explicitColor != null) {
        return explicitColor
    }

    val theme = LocalYaruColorScheme.current
    // High-contrast schemes use outlineVariant unchanged. Otherwise outline is scaled in lightness
    // by 0.1 on light themes and by -0.06 on dark ones.
    return if (theme.isHighContrast) {
        theme.outlineVariant
    } else {
        theme.outline.scale(lightness = if (theme.isLight) 0.1f else -0.06f)
    }
}
