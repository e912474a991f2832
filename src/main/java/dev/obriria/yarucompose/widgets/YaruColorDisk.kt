/*
 * Renders a small round color swatch whose surrounding ring shows its state. Hover, press and
 * keyboard-focus state all come from one interaction source, which the clickable modifier feeds.
 * That state picks a ring alpha, and a remembered draw lambda paints the ring behind the swatch
 * fill through drawSelectionRing.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.sanitiseColor

/**
 * A circular color swatch that can be selected, hovered and clicked.
 *
 * Draws a selection ring around [color] while hovered, focused, pressed or selected.
 *
 * @param color The color shown by the disk.
 * @param selected Whether the color is selected.
 * @param onPressed Callback when the disk is clicked, `null` to disable click interaction.
 * @param modifier Modifier applied to the disk.
 * @param enabled Whether the disk reacts to clicks.
 */
@Suppress("ModifierMissing")
@Composable
fun YaruColorDisk(color: Color, selected: Boolean, onPressed: (() -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true) {
    // This same source is passed to clickable below, so the hover and press states collected here
    // only change when the disk is clickable.
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered by interactionSource.collectIsHoveredAsState()
    val isFocused by rememberKeyboardFocusedState(interactionSource)
    val isPressed by interactionSource.collectIsPressedAsState()

    // A selected or pressed disk gets a full ring, and a hovered or focused one gets a half-alpha
    // ring. Otherwise the ring is still drawn, but fully transparent.
    val showRing = selected || isPressed
    val isFocusedOrHovered = isHovered || isFocused
    val ringAlpha = when {
        showRing -> 1.0f
        isFocusedOrHovered -> 0.5f
        else -> 0.0f
    }
    val safeColor = color.sanitiseColor()
    Box(modifier.width(42.dp).padding(8.dp), contentAlignment = Alignment.Center) {
        // Keyed on color and alpha, so drawBehind gets a new lambda only when one of them changes.
        val drawRing: DrawScope.() -> Unit = remember(safeColor, ringAlpha) {
            { drawSelectionRing(safeColor, ringAlpha) }
        }
        Box(
            modifier = Modifier
                .size(20.dp)
                .drawBehind(drawRing)
                .background(safeColor, CircleShape)
                .then(
                    if (onPressed != null) {
                        // The hand cursor appears only when enabled. indication is null, so the
                        // ring is the only visual feedback for a press.
                        Modifier
                            .then(if (enabled) Modifier.pointerHoverIcon(PointerIcon.Hand) else Modifier)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                enabled = enabled,
                                role = Role.Button,
                                onClick = onPressed,
                            )
                    } else {
                        // Without a callback, no clickable is attached and nothing emits hover or
                        // press interactions.
                        Modifier
                    },
                ),
        )
    }
}

private fun DrawScope.drawSelectionRing(color: Color, alpha: Float) {
    val minDim = size.minDimension
    // A zero, negative or non-finite size skips drawing instead of producing a bad radius.
    if (!minDim.isFinite() || minDim <= 0f) return
    val ringWidthPx = 2.dp.toPx()
    val ringGapPx = 3.dp.toPx()
    // At 1 px per dp on the 20 dp disk, the radius is (20+2)/2+3 = 14. The centered 2 px stroke
    // then spans 13 to 15, which leaves a 3 px gap outside the disk edge at 10.
    val circleRadius = (minDim + ringWidthPx) / 2f + ringGapPx
    drawCircle(
        color = color.copy(alpha = alpha),
        radius = circleRadius.coerceAtLeast(0f),
        style = Stroke(width = ringWidthPx),
    )
}
