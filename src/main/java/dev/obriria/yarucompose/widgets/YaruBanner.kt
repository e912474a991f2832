/*
 * Draws a card whose outer rounded box carries selection, hover and click handling, and whose
 * inner rounded box has its own tinted background, 1dp border and padding around the caller's
 * content. Colours come from the current Yaru scheme, and a surface tint is blended in by an
 * amount that grows with elevation. One interaction source feeds the hover overlay, the onHover
 * callback and the focus state. The whole stack is wrapped in YaruFocusBorder when focus borders
 * are enabled, and YaruBannerTile reuses the banner with a tile inside.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.coerceNonNegative
import dev.obriria.yarucompose.foundation.sanitiseColor
import dev.obriria.yarucompose.settings.LocalYaruTheme
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.YaruConstants
import dev.obriria.yarucompose.themes.isLight
import dev.obriria.yarucompose.themes.scale
import kotlinx.coroutines.CancellationException
import kotlin.math.ln

@Composable
fun YaruBanner(
    modifier: Modifier = Modifier,
    onTap: (() -> Unit)? = null,
    onHover: ((Boolean) -> Unit)? = null,
    color: Color? = null,
    surfaceTintColor: Color? = null,
    elevation: Dp = 1.dp,
    selected: Boolean = false,
    hasFocusBorder: Boolean? = null,
    contentPadding: PaddingValues = PaddingValues(YaruConstants.pagePadding),
    content: @Composable () -> Unit,
) {
    val scheme = LocalYaruColorScheme.current
    // An explicit argument wins; otherwise the theme's focusBorders setting applies, and with no
    // theme present the border is off.
    val hasFocusBorderEffective = hasFocusBorder ?: (LocalYaruTheme.current?.focusBorders ?: false)
    val direction = LocalLayoutDirection.current
    val padding = contentPadding.coerceNonNegative(direction)
    val outerShape = RoundedCornerShape(YaruConstants.containerRadius)
    // Two dp smaller than the outer radius, which helps the inner corners sit inside the outer
    // clip once the 4dp margin is applied.
    val innerShape = RoundedCornerShape(YaruConstants.containerRadius - 2.dp)
    val outerMargin = 4.dp

    val borderColor = rememberYaruDividerColor()
    val defaultSurfaceTintColor =
        remember(scheme) {
            scheme.surface.scale(lightness = if (scheme.isLight) 0f else 0.03f)
        }

    // NaN or infinite elevations become 0, and negative values clamp to 0, so the logarithm below
    // always gets an argument of at least 1.
    val elevationClamped = if (elevation.value.isFinite()) elevation.value.coerceAtLeast(0f) else 0f
    // The result grows on a log curve, with 0dp giving 0.02 and 1dp giving (2 + 4.5 × ln 2) / 100
    // ≈ 0.051. The 0.16 cap is reached near 21.4dp, where ln(e + 1) = 14 / 4.5.
    val elevationPercent = (2.0f + 4.5f * ln(elevationClamped + 1f)) / 100f
    val elevationAlpha = elevationPercent.coerceIn(0f, 0.16f)

    val safeColor = color?.sanitiseColor() ?: defaultSurfaceTintColor.sanitiseColor()
    val safeSurfaceTintColor = surfaceTintColor?.sanitiseColor()

    // A tint is blended only when surfaceTintColor is given. The lerp fraction is elevationAlpha,
    // so the default 1dp moves about 5% toward the tint.
    val backgroundColor =
        safeSurfaceTintColor?.let {
            lerp(safeColor, it, elevationAlpha)
        } ?: safeColor

    // Remembered so the same source survives recomposition; clickable or hoverable reports into
    // it, and the hover and focus states read from it.
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered by interactionSource.collectIsHoveredAsState()
    val isFocused by rememberKeyboardFocusedState(interactionSource)

    // onHover callback via LaunchedEffect; failures of the callback are ignored
    if (onHover != null) {
        // Holds the latest lambda, so a new onHover takes effect without restarting the effect.
        val updatedOnHover by rememberUpdatedState(onHover)
        // Keyed on isHovered, so it runs on first composition with false and again on every hover
        // change.
        LaunchedEffect(isHovered) {
            try {
                updatedOnHover(isHovered)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the effect can still be cancelled when hover changes
                // or the banner leaves composition.
                throw e
            } catch (_: Throwable) {
            }
        }
    }

    // Only a tap handler counts as interaction, so the hover overlay and focus border appear only
    // for tappable banners.
    val hasInteraction = onTap != null

    // Modifier chain with four visual layers:
    //   1. Outer clip + selected overlay background
    //   2. Margin (4dp) between the outer and the inner chrome
    //   3. Inner clip + tint background + 1dp border + contentPadding
    //   4. User `content`
    val selectedFill = if (selected) scheme.primary.copy(alpha = 0.8f) else Color.Transparent
    val selectionModifier =
        Modifier
            .clip(outerShape)
            .background(selectedFill)
    // With onTap the banner is clickable with a hand cursor and no ripple, and it reports its
    // selected state to accessibility. With only onHover it is just hoverable so hover events
    // still reach the callback. With neither, hover is not tracked at all.
    val interactiveModifier =
        if (onTap != null) {
            selectionModifier
                .pointerHoverIcon(PointerIcon.Hand)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    role = Role.Button,
                    onClick = onTap,
                )
                .semantics { this.selected = selected }
        } else if (onHover != null) {
            selectionModifier.hoverable(interactionSource)
        } else {
            selectionModifier
        }
    // Hover overlay sits over the selection fill.
    val hoverFill =
        if (isHovered && hasInteraction) {
            // This is added after the selection fill, so on a selected banner it tints the
            // 0.8-alpha primary colour.
            scheme.onSurface.copy(alpha = 0.1f)
        } else {
            Color.Transparent
        }
    val outerModifier = interactiveModifier.background(hoverFill)

    // A fresh chain, not built on outerModifier, so the inner box gets its own margin, clip and
    // border inside the outer one.
    val innerModifier =
        Modifier.padding(outerMargin).fillMaxSize()
            .clip(innerShape)
            .background(backgroundColor)
            .border(width = 1.dp, color = borderColor, shape = innerShape)
            .padding(padding)

    // Built once and used by both branches below, so the nested boxes are identical with or
    // without a focus border.
    val core: @Composable () -> Unit = {
        Box(modifier = outerModifier, contentAlignment = Alignment.Center) {
            Box(modifier = innerModifier, contentAlignment = Alignment.Center) {
                content()
            }
        }
    }

    if (hasFocusBorderEffective) {
        YaruFocusBorder(
            modifier = modifier,
            borderShape = outerShape,
            focused = isFocused && hasInteraction,
        ) {
            core()
        }
    } else {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            core()
        }
    }
}

@Composable
fun YaruBannerTile(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onTap: (() -> Unit)? = null,
    onHover: ((Boolean) -> Unit)? = null,
    color: Color? = null,
    surfaceTintColor: Color? = null,
    elevation: Dp = 1.dp,
    selected: Boolean = false,
    hasFocusBorder: Boolean? = null,
    icon: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(YaruConstants.pagePadding),
) {
    YaruBanner(
        modifier = modifier,
        onTap = onTap,
        onHover = onHover,
        color = color,
        surfaceTintColor = surfaceTintColor,
        elevation = elevation,
        selected = selected,
        hasFocusBorder = hasFocusBorder,
        contentPadding = PaddingValues(0.dp),
    ) {
        YaruTile(title = title, leading = icon, subtitle = subtitle, contentPadding = contentPadding)
    }
}
