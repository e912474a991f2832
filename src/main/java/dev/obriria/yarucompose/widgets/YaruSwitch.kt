/*
 * Draws an animated toggle switch as a rounded track, a thumb that slides across it, an optional
 * on/off glyph and a hover/focus halo around the thumb. YaruSwitch works out whether the control
 * is effectively enabled and reads hover, press and focus from a shared or private interaction
 * source. It animates three 0..1 values for position, halo and press, resolves a color set, then
 * draws on a Canvas. The Canvas scales the drawing for the press animation and calls paintSwitch,
 * which draws the track, then the thumb, then the glyph. The content can optionally be wrapped in
 * a focus border.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.YaruEasing
import dev.obriria.yarucompose.settings.LocalYaruTheme
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.YaruConstants
import kotlin.math.max

/**
 * Halo radius in dp, fixed and not derived from the thumb radius, so the halo keeps its size
 * whatever the switch dimensions.
 */
private val IndicatorRadius = 20.dp

@Composable
fun YaruSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selectedColor: Color? = null,
    thumbColor: Color? = null,
    onOffShapes: Boolean? = null,
    hasFocusBorder: Boolean? = null,
    interactionSource: MutableInteractionSource? = null,
) {
    val scheme = LocalYaruColorScheme.current
    val theme = LocalYaruTheme.current
    // A null callback makes the switch non-interactive even when enabled is true, and it is then
    // drawn with the disabled colors, unless it shares an enclosing control's interactionSource:
    // then it follows enabled and mirrors that control's hover, press and focus.
    val isEffectivelyEnabled = enabled && (onCheckedChange != null || interactionSource != null)

    val targetValue = if (checked) 1f else 0f
    // The easing depends on the direction of travel: easeInQuad while moving toward checked,
    // easeOutQuad while moving back toward unchecked.
    val value by animateFloatAsState(
        targetValue = targetValue,
        animationSpec = tween(
            durationMillis = 150,
            easing = if (checked) YaruEasing.easeInQuad else YaruEasing.easeOutQuad,
        ),
    )

    // Remembered so the same source survives recomposition; it is used only when the caller passes
    // none.
    val ownInteractionSource = remember { MutableInteractionSource() }
    val effectiveInteractionSource = interactionSource ?: ownInteractionSource
    val hovered by effectiveInteractionSource.collectIsHoveredAsState()
    val pressed by effectiveInteractionSource.collectIsPressedAsState()
    val focused by rememberKeyboardFocusedState(effectiveInteractionSource)

    // The halo appears on hover or focus, and only when effectively enabled; at 0, drawThumb skips
    // the halo entirely.
    val indicatorTargetValue = if (isEffectivelyEnabled && (hovered || focused)) 1f else 0f
    val indicatorValue by animateFloatAsState(
        targetValue = indicatorTargetValue,
        animationSpec = tween(
            durationMillis = 200,
            easing = YaruEasing.fastOutSlowIn,
        ),
    )

    val pressTargetValue = if (pressed && isEffectivelyEnabled) 1f else 0f
    // Drives the shrink applied in onDraw: easeIn while the pointer is held, easeOut on release.
    val pressValue by animateFloatAsState(
        targetValue = pressTargetValue,
        animationSpec = tween(
            durationMillis = 100,
            easing = if (pressed) YaruEasing.easeIn else YaruEasing.easeOut,
        ),
    )

    // An explicit argument wins, then the theme setting, then false when no theme is provided.
    val resolvedOnOffShapes = onOffShapes ?: (theme?.statusShapes ?: false)
    val resolvedFocusBorders = hasFocusBorder ?: (theme?.focusBorders ?: false)

    // Keyed on isEffectivelyEnabled so a change of enabled state rebuilds the palette with the
    // disabled or enabled colors.
    val colors = remember(scheme, selectedColor, thumbColor, isEffectivelyEnabled) {
        SwitchColors.from(scheme, selectedColor, thumbColor, isEffectivelyEnabled)
    }

    // Click and keyboard toggling are attached only with a callback, so a switch driven purely by
    // a shared interaction source handles no input itself.
    val toggleModifier = if (onCheckedChange != null) {
        // The Boolean passed in by toggleable is ignored and !checked is reported instead. Keying
        // on checked rebuilds the lambda so it never reports a stale value.
        val onValueChange = remember(onCheckedChange, checked) {
            { _: Boolean -> onCheckedChange(!checked) }
        }
        // Here onCheckedChange is non-null, so isEffectivelyEnabled equals enabled. indication is
        // null because the Canvas halo replaces any default press indication.
        Modifier
            .let { if (isEffectivelyEnabled) it.pointerHoverIcon(PointerIcon.Hand) else it }
            .toggleable(
                value = checked,
                interactionSource = effectiveInteractionSource,
                indication = null,
                enabled = enabled,
                role = Role.Switch,
                onValueChange = onValueChange,
            )
    } else {
        Modifier
    }

    // Shared by both wrapping branches below. Since toggleModifier comes before padding, the
    // padded margin also accepts input: the hit area is switchWidth+4dp by switchHeight+10dp.
    val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .then(toggleModifier)
                .padding(SwitchActivableAreaPadding)
                .size(YaruConstants.switchWidth, YaruConstants.switchHeight),
        ) {
            Canvas(
                modifier = Modifier.size(
                    YaruConstants.switchWidth,
                    YaruConstants.switchHeight,
                ),
                onDraw = {
                    if (size.width <= 0f || size.height <= 0f) return@Canvas
                    val safeValue = value.takeIf(Float::isFinite)?.coerceIn(0f, 1f) ?: 0f
                    val safePressValue = pressValue.takeIf(Float::isFinite)?.coerceIn(0f, 1f) ?: 0f
                    val safeIndicatorValue = indicatorValue.takeIf(Float::isFinite)?.coerceIn(0f, 1f) ?: 0f
                    // While pressed, shrink the switch by about 2px along its tighter axis
                    val activeXScale = 1.0f - (size.width - 2.0f) / size.width
                    val activeYScale = 1.0f - (size.height - 2.0f) / size.height
                    val activeScale = max(activeXScale, activeYScale)
                    val scaleFactor = 1.0f - activeScale * safePressValue
                    withTransform({
                        // Worked example for a 40×24 px canvas: activeXScale = 2/40 = 0.05 and
                        // activeYScale = 2/24 ≈ 0.083, so at full press scaleFactor ≈ 0.917. The
                        // height goes from 24 to 22 px and the width to about 36.7 px. Scaling
                        // about center keeps the switch centered.
                        scale(scaleFactor, scaleFactor, center)
                    }) {
                        // Receives the clamped animation values; focused is passed raw, but
                        // drawThumb ignores it when disabled.
                        paintSwitch(
                            size = size,
                            t = safeValue,
                            isEnabled = isEffectivelyEnabled,
                            isFocused = focused,
                            indicatorT = safeIndicatorValue,
                            showOnOffShapes = resolvedOnOffShapes,
                            colors = colors,
                        )
                    }
                },
            )
        }
    }

    // The caller's modifier goes on this outer wrapper, not on the toggleable box. The border only
    // shows focus while effectively enabled.
    if (resolvedFocusBorders) {
        YaruFocusBorder(
            modifier = modifier,
            borderPadding = YaruFocusBorderPadding.Zero,
            focused = focused && isEffectivelyEnabled,
        ) {
            content()
        }
    } else {
        Box(modifier = modifier) {
            content()
        }
    }
}

/**
 * Extra margin that enlarges the touch target around the drawn switch without changing the drawn
 * size.
 */
private val SwitchActivableAreaPadding = PaddingValues(horizontal = 2.dp, vertical = 5.dp)

private fun DrawScope.paintSwitch(
    size: Size,
    t: Float,
    isEnabled: Boolean,
    isFocused: Boolean,
    indicatorT: Float,
    showOnOffShapes: Boolean,
    colors: SwitchColors,
) {
    // Later draws paint over earlier ones, so the thumb sits above the track and the glyph above
    // both.
    drawTrack(size, t, isEnabled, colors)
    drawThumb(size, t, isEnabled, isFocused, indicatorT, colors)

    if (showOnOffShapes) {
        drawOnOffShapes(size, t, isEnabled, colors)
    }
}

private fun DrawScope.drawTrack(size: Size, t: Float, isEnabled: Boolean, colors: SwitchColors) {
    // The radius equals the full height, at least the half-height needed for fully rounded ends.
    val borderRadius = size.height

    // t blends the two colors linearly; t = 0.5 gives the midpoint between the unchecked and
    // checked track colors.
    val color = if (isEnabled) {
        lerp(colors.uncheckedTrack, colors.checkedTrack, t)
    } else {
        lerp(colors.disabledUncheckedTrack, colors.disabledCheckedTrack, t)
    }

    drawRoundRect(
        color = color,
        topLeft = Offset.Zero,
        size = size,
        cornerRadius = CornerRadius(borderRadius),
    )

    val edgeColor = if (isEnabled) {
        lerp(colors.uncheckedBorder, colors.checkedBorder, t)
    } else {
        lerp(colors.disabledUncheckedBorder, colors.disabledCheckedBorder, t)
    }

    if (edgeColor.alpha != 0f) {
        // A 1dp stroke is centered on its path. Insetting the rectangle by 0.5dp and shrinking it
        // by 1dp keeps the whole stroke inside the canvas: at density 1 on a 40 px width, the path
        // runs from 0.5 to 39.5 px.
        val strokeWidthPx = 1.dp.toPx()
        val strokeOffsetPx = 0.5.dp.toPx()

        val strokeRectWidth = (size.width - strokeWidthPx).coerceAtLeast(0f)
        val strokeRectHeight = (size.height - strokeWidthPx).coerceAtLeast(0f)

        drawRoundRect(
            color = edgeColor,
            topLeft = Offset(strokeOffsetPx, strokeOffsetPx),
            size = Size(strokeRectWidth, strokeRectHeight),
            cornerRadius = CornerRadius(borderRadius),
            style = Stroke(strokeWidthPx),
        )
    }
}

private fun DrawScope.drawThumb(
    size: Size,
    t: Float,
    isEnabled: Boolean,
    isFocused: Boolean,
    indicatorT: Float,
    colors: SwitchColors,
) {
    // The padding is 12% of the height on each side. For h = 24 px it is 2.88 px, giving a thumb
    // radius of (24 − 5.76)/2 = 9.12 px.
    val padding = (size.height - size.height * 0.76f) / 2f
    val trackLeft = padding
    val trackRight = (size.width - padding).coerceAtLeast(trackLeft)
    val thumbRadius = ((size.height - 2f * padding).coerceAtLeast(0f)) / 2f
    // These are thumb centers at the unchecked and checked ends; the coerceAtLeast calls stop the
    // range inverting on a very narrow canvas.
    val thumbLeft = thumbRadius + padding
    val thumbRight = (trackRight - thumbRadius).coerceAtLeast(thumbLeft)

    val isRtl = layoutDirection == LayoutDirection.Rtl
    // Only the position is mirrored for right-to-left layouts; the colors below still blend on the
    // raw t.
    val effectiveT = if (isRtl) 1f - t else t
    val thumbX = thumbLeft + (thumbRight - thumbLeft) * effectiveT
    // This equals size.height / 2, which centers the thumb vertically.
    val thumbY = thumbRadius + padding
    val thumbCenter = Offset(thumbX, thumbY)

    if (isEnabled && indicatorT > 0f) {
        // When the switch is both focused and hovered, the focus color takes precedence; the
        // halo's alpha is scaled by indicatorT so it fades in and out.
        val baseColor = if (isFocused) colors.focusIndicator else colors.hoverIndicator
        drawCircle(
            color = baseColor.copy(alpha = baseColor.alpha * indicatorT),
            radius = IndicatorRadius.toPx(),
            center = thumbCenter,
        )
    }

    val thumbColor = if (isEnabled) {
        lerp(colors.uncheckedThumb, colors.checkedThumb, t)
    } else {
        lerp(colors.disabledUncheckedThumb, colors.disabledCheckedThumb, t)
    }
    drawCircle(
        color = thumbColor,
        radius = thumbRadius,
        center = thumbCenter,
    )

    if (isEnabled) {
        // The border blends toward the checked fill color, so at t = 1 it matches the fill.
        // Disabled thumbs get no border.
        val borderColor = lerp(colors.uncheckedThumbBorder, colors.checkedThumb, t)
        if (borderColor.alpha != 0f) {
            val thickness = 1.dp.toPx()
            val offset = 0.5.dp.toPx()
            drawCircle(
                color = borderColor,
                radius = (thumbRadius - offset).coerceAtLeast(0f),
                center = thumbCenter,
                style = Stroke(thickness),
            )
        }
    }
}

private fun DrawScope.drawOnOffShapes(
    size: Size,
    t: Float,
    isEnabled: Boolean,
    colors: SwitchColors,
) {
    // Same 12% padding as drawThumb, so size.height − 2·padding below is the thumb diameter d.
    val padding = (size.height - size.height * 0.76f) / 2f

    val shapeColor = if (isEnabled) {
        lerp(colors.uncheckedShape, colors.checkedShape, t)
    } else {
        lerp(colors.disabledUncheckedShape, colors.disabledCheckedShape, t)
    }

    val isRtl = layoutDirection == LayoutDirection.Rtl

    val strokeWidth = 2.dp.toPx()

    // Checked: vertical "on" bar; otherwise: "off" ring on the opposite side
    if (t >= 1f) {
        // The glyph is chosen only at t = 1; the value is clamped in onDraw, so the off ring shows
        // throughout the animation. When checked, the bar is centered in the part of the track the
        // thumb does not cover. For w = 40 and h = 24, d = 18.24 and cx = (40 − 18.24)/2 = 10.88
        // in LTR, or 29.12 in RTL.
        val cx = if (isRtl) {
            (size.height - 2f * padding) + (size.width - (size.height - 2f * padding)) / 2f
        } else {
            (size.width - (size.height - 2f * padding)) / 2f
        }
        val cy = size.height / 2f
        val barWidth = strokeWidth
        // For h = 24 px the bar is 9.6 px tall and is centered vertically on cy.
        val barHeight = size.height / 2.5f

        drawRect(
            color = shapeColor,
            topLeft = Offset(cx - barWidth / 2f, cy - barHeight / 2f),
            size = Size(barWidth, barHeight),
        )
    } else {
        // For h = 24 px the ring radius is about 3.43 px, drawn with a 2dp stroke.
        val radius = size.height / 7f
        // When unchecked, the thumb sits on the left in LTR, so the ring is centered in the
        // right-hand free area; the sides are mirrored for RTL.
        val cx = if (isRtl) {
            (size.width - (size.height - 2f * padding)) / 2f
        } else {
            (size.height - 2f * padding) + (size.width - (size.height - 2f * padding)) / 2f
        }
        val cy = size.height / 2f

        drawCircle(
            color = shapeColor,
            radius = radius,
            center = Offset(cx, cy),
            style = Stroke(strokeWidth),
        )
    }
}
