package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.sanitiseColor
import dev.obriria.yarucompose.settings.LocalYaruTheme
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.YaruConstants
import dev.obriria.yarucompose.themes.isHighContrast

private val UncheckedBorderWidth = 2.dp
private val BoxCornerRadius = 4.dp
private val MarkStrokeWidth = 2.dp

/**
 * Checkbox with the states checked, unchecked and, when [tristate] is set, indeterminate (null),
 * drawn as a dash.
 *
 * A click cycles false -> true -> (null if [tristate], else false) -> false.
 *
 * @param value The state of the checkbox: true, false, or null for indeterminate.
 * @param onChanged Callback with the next state; null makes the checkbox display-only.
 * @param enabled Whether the checkbox reacts to input.
 * @param tristate Whether a click on a checked box moves to null instead of false.
 * @param selectedColor The fill color when checked or indeterminate.
 * @param checkmarkColor The color of the checkmark and the dash.
 * @param isError Whether to draw the box in the scheme's error color.
 * @param hasFocusBorder Whether to show a focus border; null falls back to the theme's setting.
 * @param interactionSource A source shared with an enclosing control, so the box mirrors its
 * hover, press and focus.
 */
@Composable
fun YaruCheckbox(
    value: Boolean?,
    onChanged: ((Boolean?) -> Unit)?,
    enabled: Boolean = true,
    tristate: Boolean = false,
    selectedColor: Color? = null,
    checkmarkColor: Color? = null,
    isError: Boolean = false,
    hasFocusBorder: Boolean? = null,
    interactionSource: MutableInteractionSource? = null,
) {
    val colorScheme = LocalYaruColorScheme.current
    // An explicit hasFocusBorder wins. Otherwise the theme setting is used, or false when no theme
    // is provided.
    val showFocusBorder = hasFocusBorder ?: (LocalYaruTheme.current?.focusBorders ?: false)

    // Both true and null fill the box; only the mark differs.
    val filled = value != false
    // A checkbox with no onChanged is drawn with the disabled colours even when enabled is true,
    // unless it shares an enclosing control's interactionSource: then it follows enabled.
    val interactive = enabled && (onChanged != null || interactionSource != null)

    // While the box animates back to unchecked, it keeps drawing the mark it is leaving.
    var lastFilledValue by remember { mutableStateOf(value) }
    val dash = if (filled) value == null else lastFilledValue == null

    val ownInteractionSource = remember { MutableInteractionSource() }
    val internalInteractionSource = interactionSource ?: ownInteractionSource
    val isHovered by internalInteractionSource.collectIsHoveredAsState()
    val isFocused by rememberKeyboardFocusedState(internalInteractionSource)
    val pressed by internalInteractionSource.collectIsPressedAsState()

    val animations = rememberYaruToggleAnimations(
        on = filled,
        showIndicator = interactive && (isHovered || isFocused),
        pressed = interactive && pressed,
    )
    LaunchedEffect(value) {
        if (value != false) lastFilledValue = value
    }

    // An error state overrides the selected color for the fill and the unchecked border.
    val checkedColor = (if (isError) colorScheme.error else selectedColor ?: colorScheme.primary).sanitiseColor()
    val checkmarkColorResolved = (checkmarkColor ?: colorScheme.onPrimary).sanitiseColor()

    val isHighContrast = colorScheme.isHighContrast

    val uncheckedBorderColor = when {
        isError -> colorScheme.error
        isHighContrast -> colorScheme.outlineVariant
        colorScheme.isDark -> Color(0xFF757575)
        else -> Color(0xFF909090)
    }

    val uncheckedColor = colorScheme.surface
    val checkedBorderColor = Color.Transparent

    // Disabled colors
    val disabledUncheckedColor = colorScheme.onSurface.copy(alpha = 0.1f)
    // Outside high contrast, the disabled unchecked border matches the fill, so no separate frame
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

    // Without onChanged, no toggle modifier is attached below: the box gets no click handling and
    // no Checkbox role, and an enclosing button or tile handles the taps.
    val onClick: (() -> Unit)? = if (onChanged != null) {
        {
            onChanged(
                when (value) {
                    false -> true
                    true -> if (tristate) null else false
                    null -> false
                }
            )
        }
    } else null

    val checkbox: @Composable (Modifier) -> Unit = { outerModifier ->
        Box(
            modifier = outerModifier
                .then(
                    if (onClick != null) {
                        (if (interactive) Modifier.pointerHoverIcon(PointerIcon.Hand) else Modifier).triStateToggleable(
                            state = when (value) {
                                true -> ToggleableState.On
                                false -> ToggleableState.Off
                                null -> ToggleableState.Indeterminate
                            },
                            interactionSource = internalInteractionSource,
                            indication = null,
                            enabled = enabled,
                            role = Role.Checkbox,
                            onClick = onClick
                        )
                    } else {
                        Modifier
                    }
                )
                // Same footprint as YaruRadio, so checkboxes and radios line up in a list.
                .padding(YaruConstants.radioActivableAreaPadding)
                .size(YaruConstants.radioTogglableSize),
            contentAlignment = Alignment.TopStart
        ) {
            Canvas(modifier = Modifier.size(YaruConstants.radioTogglableSize)) {
                // Keyboard focus uses a stronger tint (10% alpha) than hover (5% alpha).
                drawYaruToggle(animations, interactive, if (isFocused) indicatorColorFocused else indicatorColor) { t ->
                    paintCheckbox(
                        t = t,
                        dash = dash,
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

    if (showFocusBorder) {
        YaruFocusBorder(
            focused = isFocused && interactive,
            variant = YaruFocusBorderVariant.Primary,
            content = { checkbox(Modifier) }
        )
    } else {
        checkbox(Modifier)
    }
}

private fun DrawScope.paintCheckbox(
    t: Float,
    dash: Boolean,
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
    val borderW = UncheckedBorderWidth.toPx()
    val radius = BoxCornerRadius.toPx()

    val currentFillColor = if (interactive) {
        lerp(uncheckedColor, checkedColor, t)
    } else {
        lerp(disabledUncheckedColor, disabledCheckedColor, t)
    }
    drawRoundRect(
        color = currentFillColor,
        cornerRadius = CornerRadius(radius, radius)
    )

    val currentBorderColor = if (interactive) {
        lerp(uncheckedBorderColor, checkedBorderColor, t)
    } else {
        lerp(disabledUncheckedBorderColor, disabledCheckedBorderColor, t)
    }
    // Inset by half the stroke width, because a stroke is centred on the outline; the frame then
    // stays inside the canvas.
    drawRoundRect(
        color = currentBorderColor,
        topLeft = Offset(borderW / 2, borderW / 2),
        size = Size(
            (size.width - borderW).coerceAtLeast(0f),
            (size.height - borderW).coerceAtLeast(0f)
        ),
        cornerRadius = CornerRadius((radius - borderW / 2).coerceAtLeast(0f)),
        style = Stroke(width = borderW)
    )

    if (t <= 0f) return
    val currentCheckmarkColor = if (interactive) checkmarkColor else disabledCheckmarkColor
    val markW = MarkStrokeWidth.toPx()

    if (dash) {
        // The dash grows out from the centre to half the box width as t goes 0 to 1.
        val halfLength = size.width * 0.25f * t
        drawLine(
            color = currentCheckmarkColor,
            start = Offset(center.x - halfLength, center.y),
            end = Offset(center.x + halfLength, center.y),
            strokeWidth = markW,
            cap = StrokeCap.Round
        )
    } else {
        // The checkmark is drawn along its path, from the short stroke to the tip, as t goes 0
        // to 1.
        val mark = Path().apply {
            moveTo(size.width * 0.25f, size.height * 0.52f)
            lineTo(size.width * 0.43f, size.height * 0.70f)
            lineTo(size.width * 0.76f, size.height * 0.32f)
        }
        val measure = PathMeasure().apply { setPath(mark, false) }
        val partial = Path()
        measure.getSegment(0f, measure.length * t, partial, true)
        drawPath(
            path = partial,
            color = currentCheckmarkColor,
            style = Stroke(width = markW, cap = StrokeCap.Round, join = StrokeJoin.Round)
        )
    }
}
