/*
 * Draws an animated focus ring around arbitrary content and reserves the space it needs, plus a
 * helper that reports focus only under keyboard input. YaruFocusBorder settles the ring colour and
 * whether it is focused, then builds one modifier chain: outer padding, a draw step that strokes
 * the shape, a layout step that insets the child, and a focus listener that feeds the focused
 * state back. The draw step and the layout step each derive the same inset from the stroke width
 * and alignment, so changing one formula means changing both. rememberKeyboardFocusedState
 * combines an interaction source with the current input mode.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalInputModeManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.coerceNonNegative
import dev.obriria.yarucompose.foundation.sanitise
import dev.obriria.yarucompose.foundation.sanitiseColor
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.YaruConstants
import kotlin.math.roundToInt

/**
 * Wraps any child with a focus-ring stroke that fades in while focused.
 *
 * Focus comes from [focused] when given, otherwise from the wrapper's own
 * focus tracking. Space for the ring is always reserved around the content
 * on every side, so the ring can appear without shifting layout.
 */
@Composable
fun YaruFocusBorder(
    modifier: Modifier = Modifier,
    variant: YaruFocusBorderVariant = YaruFocusBorderVariant.Primary,
    borderColor: Color? = null,
    borderWidth: Dp = YaruConstants.focusBorderWidth,
    borderShape: Shape = RoundedCornerShape(YaruConstants.buttonRadius + 2.dp),
    borderPadding: PaddingValues = YaruFocusBorderPadding.Zero,
    borderStrokeAlign: Float = 3f,
    focused: Boolean? = null,
    onFocusChange: ((Boolean) -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val colorScheme = LocalYaruColorScheme.current
    // An explicit borderColor wins over the variant, and either one passes through sanitiseColor
    // before use.
    val resolvedBorderColor = (
        borderColor ?: when (variant) {
            YaruFocusBorderVariant.Primary -> colorScheme.primary
            YaruFocusBorderVariant.Secondary -> colorScheme.secondary
            YaruFocusBorderVariant.OnSurface -> colorScheme.onSurface
        }
    ).sanitiseColor()

    // This state is only written when the caller passes no focused value; when focused is non-null
    // it is ignored, so the component is controlled.
    var focusedState by remember { mutableStateOf(focused ?: false) }
    val isFocused = focused ?: focusedState

    // Unfocused fades to transparent rather than removing the ring, so the fade-out runs over the
    // same 250 ms linear tween as the fade-in.
    val animatedBorderColor by animateColorAsState(
        targetValue = if (isFocused) resolvedBorderColor else Color.Transparent,
        animationSpec = tween(durationMillis = 250, easing = LinearEasing),
    )

    val layoutDirection = LocalLayoutDirection.current
    val safePadding = borderPadding.coerceNonNegative(layoutDirection)

    Box(
        modifier = modifier
            .padding(safePadding)
            .drawWithCache {
                val strokeWidthPx = borderWidth.toPx().sanitise()
                val strokeAlign = borderStrokeAlign.sanitise()
                // Space reserved around the content on each side, matching the layout inset.
                val borderPx = ((strokeAlign + 1f) * strokeWidthPx / 2f).coerceAtLeast(0f)
                // For any alignment of at least -1, the stroke's outer edge lands on the box edge.
                // With a 2px stroke and align 3, borderPx is 4 and this offset is 3, so the stroke
                // is centred 1px in and spans 0 to 2. With align -1, borderPx is 0 and the stroke
                // sits wholly inside the content.
                val strokeCenterOffset = strokeAlign * strokeWidthPx / 2f
                // This reverses the layout inset to recover the child's area, using the unrounded
                // value, so it can differ from the placed child by under a pixel.
                val contentWidth = (size.width - borderPx * 2f).coerceAtLeast(0f)
                val contentHeight = (size.height - borderPx * 2f).coerceAtLeast(0f)
                val strokeSize = Size(
                    width = contentWidth + 2f * strokeCenterOffset,
                    height = contentHeight + 2f * strokeCenterOffset,
                )
                // The outline is built once per cache pass at the grown size, not on each frame.
                val outline = borderShape.createOutline(
                    size = strokeSize,
                    layoutDirection = this.layoutDirection,
                    density = this,
                )
                val strokeTopLeftX = borderPx - strokeCenterOffset
                val strokeTopLeftY = borderPx - strokeCenterOffset

                onDrawWithContent {
                    drawContent()
                    // The animated colour is read only inside onDrawWithContent, so animation
                    // frames redraw without rebuilding the cached outline. A fully transparent
                    // ring skips the stroke altogether.
                    if (animatedBorderColor.alpha > 0f) {
                        translate(left = strokeTopLeftX, top = strokeTopLeftY) {
                            drawOutline(
                                outline = outline,
                                color = animatedBorderColor,
                                style = Stroke(width = strokeWidthPx),
                            )
                        }
                    }
                }
            }
            .layout { measurable, constraints ->
                val strokePx = borderWidth.toPx().sanitise()
                val strokeAlign = borderStrokeAlign.sanitise()
                // This inset matches borderPx in the draw step but is rounded to whole pixels. A
                // 2px stroke at align 3 gives 4 per side, 8 in total.
                val offset = ((strokeAlign + 1f) * strokePx / 2f).roundToInt().coerceAtLeast(0)
                val border = offset * 2

                // Each bound shrinks by the full inset and is floored at zero. Unbounded maxima
                // stay infinite, because subtracting from them would make them bounded.
                val childConstraints = Constraints(
                    minWidth = (constraints.minWidth - border).coerceAtLeast(0),
                    maxWidth = if (constraints.hasBoundedWidth) {
                        (constraints.maxWidth - border).coerceAtLeast(0)
                    } else {
                        constraints.maxWidth
                    },
                    minHeight = (constraints.minHeight - border).coerceAtLeast(0),
                    maxHeight = if (constraints.hasBoundedHeight) {
                        (constraints.maxHeight - border).coerceAtLeast(0)
                    } else {
                        constraints.maxHeight
                    },
                )

                val placeable = measurable.measure(childConstraints)
                // The wrapper wants the child plus the inset on both axes, then is clamped back
                // into the incoming constraints. Under tight constraints the child keeps its
                // shrunk size while the wrapper takes the fixed size.
                val rawWidth = placeable.width + border
                val rawHeight = placeable.height + border

                val width = if (constraints.hasBoundedWidth) {
                    rawWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
                } else {
                    rawWidth.coerceAtLeast(constraints.minWidth)
                }
                val height = if (constraints.hasBoundedHeight) {
                    rawHeight.coerceIn(constraints.minHeight, constraints.maxHeight)
                } else {
                    rawHeight.coerceAtLeast(constraints.minHeight)
                }

                layout(width = width, height = height) {
                    // The child sits at the inset on both axes, which the draw step assumes when
                    // it places the stroke.
                    placeable.place(offset, offset)
                }
            }
            .onFocusChanged { state ->
                if (focused == null) {
                    focusedState = state.isFocused
                }
                onFocusChange?.invoke(state.isFocused)
            },
    ) {
        content()
    }
}

/**
 * Returns true when the component is focused AND the input mode is Keyboard.
 */
@Composable
fun rememberKeyboardFocusedState(source: InteractionSource): State<Boolean> {
    // Touch focus is excluded, so rings shown through this state appear only during keyboard
    // navigation.
    val inputModeManager = LocalInputModeManager.current
    val isFocused by source.collectIsFocusedAsState()
    // The keys rebuild the derived state when the source or manager changes. derivedStateOf tracks
    // both the input mode and the collected focus, and notifies readers only when their combined
    // boolean flips.
    return remember(source, inputModeManager) {
        derivedStateOf {
            inputModeManager.inputMode == InputMode.Keyboard && isFocused
        }
    }
}
