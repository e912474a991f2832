/*
 * Draws a clickable, icon-only button whose colours, sizes and focus-border setting come from the
 * Yaru theme composition locals unless given as arguments. One remembered MutableInteractionSource
 * is handed to clickable, and press, hover and keyboard-focus state are read back from it. That
 * state picks an overlay alpha. The overlay is blended over the selection tint and animated as the
 * box's background. The button is then wrapped in an optional tooltip and placed in either a focus
 * border or a plain Box, which is where the caller's modifier lands.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.TooltipArea
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.YaruBaseSizeAdjustment
import dev.obriria.yarucompose.settings.LocalYaruTheme
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.YaruConstants
import dev.obriria.yarucompose.themes.LocalYaruContentColor

/**
 * Compose implementation of Yaru's clean icon-only button.
 * Renders a transparent clickable icon with the requested size, optional
 * selected state, hand pointer, and optional focus border.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun YaruIconButton(
    onPressed: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconSize: Dp = YaruConstants.iconSize,
    minimumSize: Dp = (40.dp + YaruBaseSizeAdjustment).coerceAtLeast(0.dp),
    isSelected: Boolean? = null,
    shape: Shape = CircleShape,
    tooltip: String? = null,
    hasFocusBorder: Boolean? = null,
    semanticLabel: String? = null,
    selectedIcon: (@Composable () -> Unit)? = null,
    icon: @Composable () -> Unit,
) {
    val colors = LocalYaruColorScheme.current
    // An explicit argument wins, then the theme's focusBorders setting, and with neither the
    // border is off.
    val displayFocusBorder = hasFocusBorder ?: LocalYaruTheme.current?.focusBorders ?: false
    // A null selection state counts as not selected.
    val selected = isSelected == true
    // NaN or infinite sizes fall back to the defaults, and negative sizes are clamped to 0dp. For
    // example, an iconSize of Dp(Float.NaN) uses YaruConstants.iconSize.
    val safeIconSize = if (iconSize.value.isFinite()) iconSize.coerceAtLeast(0.dp) else YaruConstants.iconSize
    val safeMinimumSize = if (minimumSize.value.isFinite()) minimumSize.coerceAtLeast(0.dp) else (40.dp + YaruBaseSizeAdjustment).coerceAtLeast(0.dp)
    // The larger of the two sizes wins. An icon size of 48dp with a minimum of 40dp gives a 48dp
    // button.
    val buttonSize = if (safeIconSize > safeMinimumSize) safeIconSize else safeMinimumSize
    val backgroundColor = if (selected) colors.onSurface.copy(alpha = 0.10f) else Color.Transparent
    // Disabled takes priority over selected for alpha, but a disabled selected button keeps the
    // primary hue at 0.38 rather than switching to onSurface.
    val contentColor =
        if (!enabled && selected) {
            colors.primary.copy(alpha = 0.38f)
        } else if (!enabled) {
            colors.onSurface.copy(alpha = 0.38f)
        } else if (selected) {
            colors.primary
        } else {
            colors.onSurface.copy(alpha = 0.80f)
        }
    // The same source is passed to clickable below. While disabled or without a handler, no
    // clickable is attached, so the hover, press and focus states are not fed by it.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by rememberKeyboardFocusedState(interactionSource)
    val hovered by interactionSource.collectIsHoveredAsState()
    val pressed by interactionSource.collectIsPressedAsState()
    val overlayColor = if (selected) colors.onSurface else colors.onSurfaceVariant
    // The priority is pressed, then hovered, then focused. A hovered and focused unselected button
    // gets 0.08, and a focused selected one gets 0.12.
    val overlayAlpha =
        if (!enabled || onPressed == null) {
            0f
        } else {
            when {
                pressed -> 0.12f
                hovered -> 0.08f
                focused -> if (selected) 0.12f else 0.08f
                else -> 0f
            }
        }
    // The target colour changes with the overlay state or the selection tint, and the colour
    // animates to it over 50ms.
    val animatedOverlay by animateColorAsState(
        targetValue =
            if (overlayAlpha == 0f) {
                backgroundColor
            } else {
                // The overlay is composited onto the selection tint rather than replacing it. A
                // selected hovered button shows onSurface at 0.08 over onSurface at 0.10.
                overlayColor.copy(alpha = overlayAlpha).compositeOver(backgroundColor)
            },
        animationSpec = tween(50),
        label = "yaru-icon-button-overlay",
    )
    val button: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                    .size(buttonSize)
                    .let {
                        // Null or blank labels add no semantics node.
                        if (semanticLabel.isNullOrBlank()) {
                            it
                        } else {
                            it.semantics {
                                contentDescription = semanticLabel
                            }
                        }
                    }
                    .background(animatedOverlay, shape)
                    .let { current ->
                        if (!enabled || onPressed == null) {
                            // Without a handler, or while disabled, the box gets no hand cursor,
                            // no click handling and no Button role.
                            current
                        } else {
                            // Indication is null because the animated background above is the only
                            // press and hover feedback.
                            current
                                .pointerHoverIcon(PointerIcon.Hand)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    role = Role.Button,
                                    onClick = onPressed,
                                )
                        }
                    },
            contentAlignment = Alignment.Center,
        ) {
            // Icons that read LocalYaruContentColor pick up the state-dependent colour chosen
            // above.
            CompositionLocalProvider(LocalYaruContentColor provides contentColor) {
                // Unbounded wrapping lets icon content larger than buttonSize keep its own size
                // and stay centred instead of being squeezed.
                Box(modifier = Modifier.wrapContentSize(unbounded = true)) {
                    // selectedIcon is used only while selected, and icon is used otherwise.
                    if (selected && selectedIcon != null) selectedIcon() else icon()
                }
            }
        }
    }
    // With a tooltip, the text shows in a small menu card once the pointer rests on the button.
    val tooltipped: @Composable () -> Unit =
        if (tooltip == null) {
            button
        } else {
            {
                TooltipArea(tooltip = {
                    YaruPopupMenuSurface(minWidth = 0.dp, horizontalPadding = 8.dp, verticalPadding = 4.dp) {
                        YaruText(tooltip)
                    }
                }) { button() }
            }
        }
    // The caller's modifier sizes the wrapper, not the inner box. The ring shows only when the
    // button is focused, enabled and has a handler.
    if (displayFocusBorder) {
        YaruFocusBorder(
            modifier = modifier,
            borderShape = shape,
            borderPadding = YaruFocusBorderPadding.Zero,
            focused = focused && enabled && onPressed != null,
        ) {
            tooltipped()
        }
    } else {
        // Without a focus border, a plain Box carries the caller's modifier so the layout matches
        // the bordered path.
        Box(modifier = modifier) {
            tooltipped()
        }
    }
}
