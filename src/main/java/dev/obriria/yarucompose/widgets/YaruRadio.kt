/*
 * Draws a radio button in Compose, along with the animation and drawing helpers it shares with a
 * checkbox. YaruRadio works out selection by comparing value with groupValue and resolves its
 * colours from the Yaru colour scheme. It reads hover, keyboard focus and press state from one
 * interaction source, and those three booleans drive the Animatables from
 * rememberYaruToggleAnimations. On each frame drawYaruToggle clamps those values, shrinks the
 * canvas while pressed, paints the indicator circle and passes the selection fraction to
 * paintRadio, which blends fill and border and grows the centre dot.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.YaruEasing
import dev.obriria.yarucompose.foundation.sanitiseColor
import dev.obriria.yarucompose.settings.LocalYaruTheme
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.YaruConstants
import dev.obriria.yarucompose.themes.isHighContrast

private val IndicatorRadius = 20.dp
private val UncheckedBorderWidth = 2.dp
/**
 * Dot diameter as a fraction of the canvas at full selection: a 20 px canvas gets an 8 px dot.
 */
private const val DotSizeFactor = 0.4f
/**
 * Pixels removed from each dimension at a full press, before the scale is derived in
 * drawYaruToggle.
 */
private const val ActiveResizeFactor = 2.0f

/**
 * Radio button with two states: selected and unselected.
 *
 * @param value The value represented by this radio button.
 * @param groupValue The currently selected value for this group of radio buttons.
 * @param onChanged Callback when this radio button is selected: `onChanged(value)`.
 * @param toggleable If true, clicking on a selected radio will reset `groupValue` to null.
 * @param selectedColor The color to use when this radio button is selected.
 * @param checkmarkColor The color to use for the inner circle when selected.
 * @param hasFocusBorder Whether to show a focus border.
 */
@Composable
fun <T> YaruRadio(
    value: T,
    groupValue: T?,
    onChanged: ((T?) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    toggleable: Boolean = false,
    selectedColor: Color? = null,
    checkmarkColor: Color? = null,
    hasFocusBorder: Boolean? = null,
    interactionSource: MutableInteractionSource? = null,
) {
    val colorScheme = LocalYaruColorScheme.current
    // An explicit hasFocusBorder wins; otherwise the theme setting is used, and with no theme
    // provided the border is off.
    val showFocusBorder = hasFocusBorder ?: (LocalYaruTheme.current?.focusBorders ?: false)

    // Uses equals, so a null value with a null groupValue also counts as selected.
    val selected = (value == groupValue)
    // A radio with no onChanged is drawn with the disabled colours even when enabled is true,
    // unless it shares an enclosing control's interactionSource: then it follows enabled.
    val interactive = enabled && (onChanged != null || interactionSource != null)

    // Remembered on every composition so the radio keeps one stable source of its own; it is used
    // only when the caller passes none.
    val ownInteractionSource = remember { MutableInteractionSource() }
    val internalInteractionSource = interactionSource ?: ownInteractionSource
    val isHovered by internalInteractionSource.collectIsHoveredAsState()
    val isFocused by rememberKeyboardFocusedState(internalInteractionSource)
    val pressed by internalInteractionSource.collectIsPressedAsState()

    // Selection still animates when not interactive, but the hover/focus indicator and the press
    // shrink stay at rest.
    val animations = rememberYaruToggleAnimations(
        on = selected,
        showIndicator = interactive && (isHovered || isFocused),
        pressed = interactive && pressed,
    )

    val selectedColorResolved = (selectedColor ?: colorScheme.primary).sanitiseColor()
    val checkmarkColorResolved = (checkmarkColor ?: colorScheme.onPrimary).sanitiseColor()

    val isHighContrast = colorScheme.isHighContrast

    // High contrast borrows the scheme's outlineVariant; otherwise a fixed border colour is picked
    // by dark or light mode.
    val uncheckedBorderColor = if (isHighContrast) {
        colorScheme.outlineVariant
    } else {
        if (colorScheme.isDark) {
            Color(0xFF757575)
        } else {
            Color(0xFF909090)
        }
    }

    val uncheckedColor = colorScheme.surface
    val checkedColor = selectedColorResolved
    // Transparent, so the unchecked border fades out completely as the selection fraction reaches
    // 1.
    val checkedBorderColor = Color.Transparent

    // Disabled colors
    val disabledUncheckedColor = colorScheme.onSurface.copy(alpha = 0.1f)
    // Outside high contrast the disabled ring matches the disabled fill, so no separate outline
    // shows.
    val disabledUncheckedBorderColor = if (isHighContrast) {
        colorScheme.outlineVariant
    } else {
        disabledUncheckedColor
    }
    val disabledCheckedColor = colorScheme.onSurface.copy(alpha = 0.2f)
    val disabledCheckedBorderColor = if (isHighContrast) {
        colorScheme.outlineVariant
    } else {
        Color.Transparent
    }
    val disabledCheckmarkColor = colorScheme.onSurface.copy(alpha = 0.5f)

    val indicatorColor = colorScheme.onSurface.copy(alpha = 0.05f)
    val indicatorColorFocused = colorScheme.onSurface.copy(alpha = 0.1f)

    // With toggleable false, clicking a selected radio does nothing; with it true, that click
    // reports null. An unselected radio reports its own value. A null onChanged gives a null
    // onClick, so no selectable modifier is attached.
    val onClick: (() -> Unit)? = if (onChanged != null) {
        {
            if (toggleable && selected) {
                onChanged(null)
            } else if (!selected) {
                onChanged(value)
            }
        }
    } else null

    // Takes a modifier so the caller's modifier lands on the focus border when one is shown, and
    // on the radio itself otherwise. Indication is null because the hover/focus circle is drawn on
    // the canvas instead.
    val radio: @Composable (Modifier) -> Unit = { outerModifier ->
        Box(
            modifier = outerModifier
                .then(
                    if (onClick != null) {
                        (if (interactive) Modifier.pointerHoverIcon(PointerIcon.Hand) else Modifier).selectable(
                            selected = selected,
                            interactionSource = internalInteractionSource,
                            indication = null,
                            enabled = enabled,
                            role = Role.RadioButton,
                            onClick = onClick
                        )
                    } else {
                        // Without selectable, the radio gets no click handling or radio semantics
                        // of its own and relies on an enclosing control for those.
                        Modifier
                    }
                )
                .padding(YaruConstants.radioActivableAreaPadding)
                .size(YaruConstants.radioTogglableSize),
            contentAlignment = Alignment.TopStart
        ) {
            // The canvas matches the box's size after padding, so the padding only widens the
            // clickable area around the drawing.
            Canvas(modifier = Modifier.size(YaruConstants.radioTogglableSize)) {
                // A focused radio gets the stronger indicator (alpha 0.1 rather than 0.05).
                drawYaruToggle(animations, interactive, if (isFocused) indicatorColorFocused else indicatorColor) { t ->
                    // Draw Radio
                    paintRadio(
                        size = size,
                        t = t,
                        interactive = interactive,
                        uncheckedColor = uncheckedColor,
                        uncheckedBorderColor = uncheckedBorderColor,
                        checkedColor = checkedColor,
                        checkedBorderColor = checkedBorderColor,
                        checkmarkColor = checkmarkColorResolved,
                        disabledUncheckedColor = disabledUncheckedColor,
                        disabledUncheckedBorderColor = disabledUncheckedBorderColor,
                        disabledCheckedColor = disabledCheckedColor,
                        disabledCheckedBorderColor = disabledCheckedBorderColor,
                        disabledCheckmarkColor = disabledCheckmarkColor
                    )
                }
            }
        }
    }

    // The border shows focus only while interactive; the caller's modifier goes to the border and
    // the radio gets an empty one.
    if (showFocusBorder) {
        YaruFocusBorder(
            modifier = modifier,
            focused = isFocused && interactive,
            borderShape = CircleShape,
            variant = YaruFocusBorderVariant.Primary,
            content = { radio(Modifier) }
        )
    } else {
        radio(modifier)
    }
}

/** The selection, hover/focus indicator and press animations that a radio and a checkbox share. */
internal class YaruToggleAnimations(on: Boolean) {
    /**
     * Starts at the current selection so a radio composed as selected does not animate in from 0.
     */
    val position = Animatable(if (on) 1f else 0f)
    val indicator = Animatable(0f)
    val size = Animatable(0f)
}

@Composable
internal fun rememberYaruToggleAnimations(on: Boolean, showIndicator: Boolean, pressed: Boolean): YaruToggleAnimations {
    // Remembered without keys, so on is read only for the initial value; later changes arrive
    // through the effects below.
    val animations = remember { YaruToggleAnimations(on) }
    // Each key change relaunches the effect and cancels any running animation, and animateTo
    // continues from the current value, so quick toggles reverse midway. Selecting uses
    // ease-in-quad and deselecting uses ease-out-quad, both over 150 ms.
    LaunchedEffect(on) {
        animations.position.animateTo(
            targetValue = if (on) 1f else 0f,
            animationSpec = tween(
                durationMillis = 150,
                easing = if (on) YaruEasing.easeInQuad else YaruEasing.easeOutQuad
            )
        )
    }
    // Fades the hover/focus circle in or out over 200 ms.
    LaunchedEffect(showIndicator) {
        animations.indicator.animateTo(
            targetValue = if (showIndicator) 1f else 0f,
            animationSpec = tween(
                durationMillis = 200,
                easing = YaruEasing.fastOutSlowIn
            )
        )
    }
    // Press shrink runs over 100 ms, easing in on press and out on release.
    LaunchedEffect(pressed) {
        animations.size.animateTo(
            targetValue = if (pressed) 1f else 0f,
            animationSpec = tween(
                durationMillis = 100,
                easing = if (pressed) YaruEasing.easeIn else YaruEasing.easeOut
            )
        )
    }
    return animations
}

/**
 * Shrinks the drawing while pressed and draws the hover/focus circle in [indicatorColor] under
 * it; [paint] gets the selection fraction.
 */
internal fun DrawScope.drawYaruToggle(
    animations: YaruToggleAnimations,
    interactive: Boolean,
    indicatorColor: Color,
    paint: DrawScope.(t: Float) -> Unit,
) {
    // A zero-sized canvas would otherwise divide by zero in the shrink scale below.
    if (size.width <= 0 || size.height <= 0) return

    // This works out to 2 / width px, so a full press shrinks the control by exactly 2 px in each
    // dimension (1 px per side). With a 20 px canvas, 1 - (18 / 20) = 0.1, giving a scale of 0.9
    // and 18 px.
    val shrinkScaleX = 1.0f - (((size.width) - ActiveResizeFactor) / size.width)
    val shrinkScaleY = 1.0f - (((size.height) - ActiveResizeFactor) / size.height)
    // One uniform scale uses the larger fraction, which comes from the shorter side: a 20×30
    // canvas gives 0.1 against 0.067, so 20 becomes 18 and 30 becomes 27.
    val activeResize = maxOf(shrinkScaleX, shrinkScaleY)

    // Non-finite animation values fall back to 0, and every value is clamped to 0..1 before use.
    val sizeT = (if (animations.size.value.isFinite()) animations.size.value else 0f).coerceIn(0f, 1f)
    val indicatorAlpha = (if (animations.indicator.value.isFinite()) animations.indicator.value else 0f).coerceIn(0f, 1f)
    val t = (if (animations.position.value.isFinite()) animations.position.value else 0f).coerceIn(0f, 1f)

    // Half-way through a press on a 20 px canvas: 1 - 0.1 × 0.5 = 0.95, giving 19 px.
    val scale = 1.0f - activeResize * sizeT
    val cx = size.width / 2
    val cy = size.height / 2
    // Apply scaling transform around the center of the canvas
    withTransform(scale, cx, cy) {
        // Drawn before paint, so the indicator sits under the radio; it is skipped entirely at
        // zero alpha or when not interactive.
        if (interactive && indicatorAlpha > 0f) {
            drawCircle(
                color = lerp(Color.Transparent, indicatorColor, indicatorAlpha),
                radius = IndicatorRadius.toPx(),
                center = Offset(cx, cy)
            )
        }
        paint(t)
    }
}

// Scales the drawing around the pivot; skips the canvas save/restore when no scaling is needed.
private inline fun DrawScope.withTransform(
    scale: Float,
    pivotX: Float,
    pivotY: Float,
    block: DrawScope.() -> Unit
) {
    // Exact comparison is enough because the scale is precisely 1 whenever the press animation
    // rests at 0.
    if (scale == 1f) {
        block()
        return
    }
    // Restoring in finally keeps a throwing block from leaving the canvas transformed for later
    // drawing.
    drawContext.canvas.save()
    try {
        // Translate, scale, then translate back so the pivot maps onto itself and the drawing
        // shrinks toward the centre.
        drawContext.canvas.translate(pivotX, pivotY)
        drawContext.canvas.scale(scale, scale)
        drawContext.canvas.translate(-pivotX, -pivotY)
        block()
    } finally {
        drawContext.canvas.restore()
    }
}

private fun DrawScope.paintRadio(
    size: Size,
    t: Float,
    interactive: Boolean,
    uncheckedColor: Color,
    uncheckedBorderColor: Color,
    checkedColor: Color,
    checkedBorderColor: Color,
    checkmarkColor: Color,
    disabledUncheckedColor: Color,
    disabledUncheckedBorderColor: Color,
    disabledCheckedColor: Color,
    disabledCheckedBorderColor: Color,
    disabledCheckmarkColor: Color,
) {
    val uncheckedBorderW = UncheckedBorderWidth.toPx()

    // Part way through a change the fill is a mix: at t = 0.5 it sits half-way between the
    // unchecked and checked colours.
    val currentFillColor = if (interactive) {
        lerp(uncheckedColor, checkedColor, t)
    } else {
        lerp(disabledUncheckedColor, disabledCheckedColor, t)
    }

    // The full-size fill is drawn first so the border and the dot paint over it.
    drawOval(
        color = currentFillColor,
        topLeft = Offset.Zero,
        size = size
    )

    val currentBorderColor = if (interactive) {
        lerp(uncheckedBorderColor, checkedBorderColor, t)
    } else {
        lerp(disabledUncheckedBorderColor, disabledCheckedBorderColor, t)
    }

    // A stroke is centred on its path, so insetting by half the width keeps the ring inside the
    // canvas: a 20 px canvas with a 2 px stroke gets an 18 px oval at (1, 1), whose stroke spans 0
    // to 20.
    drawOval(
        color = currentBorderColor,
        topLeft = Offset(uncheckedBorderW / 2, uncheckedBorderW / 2),
        size = Size(
            (size.width - uncheckedBorderW).coerceAtLeast(0f),
            (size.height - uncheckedBorderW).coerceAtLeast(0f)
        ),
        style = Stroke(width = uncheckedBorderW)
    )

    // The dot grows with the selection fraction: at t = 1 on 20 px it is 8 px with top-left at 6,
    // and at t = 0 its size is 0.
    val dotW = (size.width * DotSizeFactor * t).coerceAtLeast(0f)
    val dotH = (size.height * DotSizeFactor * t).coerceAtLeast(0f)

    // The dot colour does not blend; the growing dot size carries the transition instead.
    val currentCheckmarkColor = if (interactive) checkmarkColor else disabledCheckmarkColor

    drawOval(
        color = currentCheckmarkColor,
        topLeft = Offset(
            (size.width - dotW) / 2,
            (size.height - dotH) / 2
        ),
        size = Size(dotW, dotH)
    )
}
