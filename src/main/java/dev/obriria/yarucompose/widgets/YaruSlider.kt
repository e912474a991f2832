/*
 * Draws a horizontal slider whose value is owned by the caller: it reads `value`, clamps it into a
 * cleaned-up range, and reports changes only through `onValueChange`. Changes come from arrow,
 * page, Home and End keys, accessibility setProgress, taps and horizontal drags. Pointer paths
 * turn an x coordinate into a value with positionToValue, while arrow and page keys step from the
 * current value through nudge. The outer layout modifier records the measured width in shared
 * state, which the pointer handlers, overlay and thumb all read. One interaction source gathers
 * focus, hover, press and drag events, and its pressed state shows the overlay.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.isLight
import kotlin.math.abs
import kotlinx.coroutines.launch

@Composable
fun YaruSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
) {
    val colorScheme = LocalYaruColorScheme.current
    val trackHeight = 4.dp
    val thumbSize = 20.dp
    // Sets both the height of the outer box and the diameter of the pressed overlay circle, so the
    // overlay is slightly larger than the 20dp thumb.
    val touchTargetHeight = 26.dp
    val thumbElevation = 3.dp

    // Holds 0 until the first measure pass, and positionToValue returns the range start for a zero
    // width, so a tap before layout snaps to the start.
    var containerWidthPx by remember { mutableFloatStateOf(0f) }
    // abs() is false for NaN and above MAX_VALUE for infinity, so a non-finite start becomes 0f
    // and a non-finite end falls back to the start. For example, 0f..POSITIVE_INFINITY becomes
    // 0..0.
    val rangeStartSafe = if (abs(valueRange.start) <= Float.MAX_VALUE) valueRange.start else 0f
    var rangeEndSafe = if (abs(valueRange.endInclusive) <= Float.MAX_VALUE) valueRange.endInclusive else rangeStartSafe
    rangeEndSafe = rangeEndSafe.coerceAtLeast(rangeStartSafe)
    // The 0.001 floor keeps the fill fraction division finite on a collapsed range. For 5..5, the
    // width becomes 0.001 and the fraction becomes (5-5)/0.001 = 0.
    val rangeWidthSafe = (rangeEndSafe - rangeStartSafe).coerceAtLeast(0.001f)

    val interactionSource = remember { MutableInteractionSource() }
    val hovered by interactionSource.collectIsHoveredAsState()
    val pressed by interactionSource.collectIsPressedAsState()
    val coroutineScope = rememberCoroutineScope()

    val layoutDirection = LocalLayoutDirection.current
    val isRtl = layoutDirection == LayoutDirection.Rtl

    // Stable references for pointerInput — avoids key changes on every recomposition
    val currentOnValueChange by rememberUpdatedState(onValueChange)
    // The pointerInput blocks are keyed only on enabled, so these wrappers let running gesture
    // detectors see new ranges and direction without being restarted.
    val currentRangeStart by rememberUpdatedState(rangeStartSafe)
    val currentRangeEnd by rememberUpdatedState(rangeEndSafe)
    val currentRangeWidth by rememberUpdatedState(rangeWidthSafe)
    val currentIsRtl by rememberUpdatedState(isRtl)

    // Safe value: guard against NaN/Infinity/out-of-range values
    val safeValue = when {
        value.isNaN() -> rangeStartSafe
        value == Float.POSITIVE_INFINITY -> rangeEndSafe
        value == Float.NEGATIVE_INFINITY -> rangeStartSafe
        else -> value.coerceIn(rangeStartSafe, rangeEndSafe)
    }

    // On 0..1, arrows move by 0.05 and page keys by 0.1.
    val arrowStep = rangeWidthSafe / 20f
    val pageStep = rangeWidthSafe / 10f

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(touchTargetHeight)
            .semantics(mergeDescendants = false) {
                // Rebuilt on each recomposition from safeValue, so the reported progress always
                // lies inside the sanitized range.
                progressBarRangeInfo = ProgressBarRangeInfo(
                    current = safeValue,
                    range = rangeStartSafe..rangeEndSafe,
                )
                if (enabled) {
                    // Clamps the requested value and skips the callback when it equals the current
                    // one, yet still returns true so the action counts as handled.
                    setProgress { targetValue ->
                        val clamped = targetValue.coerceIn(rangeStartSafe, rangeEndSafe)
                        if (clamped != safeValue) onValueChange(clamped)
                        true
                    }
                } else {
                    disabled()
                }
            }
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                val safeWidth = placeable.width.toFloat()
                // An unbounded width of Int.MAX_VALUE is stored as 0, which makes pointer mapping
                // fall back to the range start.
                containerWidthPx = if (abs(safeWidth) <= Float.MAX_VALUE && safeWidth >= 0f && placeable.width != Int.MAX_VALUE) safeWidth else 0f
                layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            }
            .onKeyEvent { event ->
                if (!enabled) return@onKeyEvent false
                // Only non-KeyUp events act, so one press moves once and holding a key repeats
                // through repeated key-down events. Every handled key returns true to consume the
                // event.
                if (event.type == KeyEventType.KeyUp) return@onKeyEvent false
                // In RTL the value grows from the right edge, since positionToValue mirrors x.
                // Left therefore increases and Right decreases, while Up, Down and the page keys
                // ignore direction.
                val rtlLeftStep = if (isRtl) arrowStep else -arrowStep
                val rtlRightStep = if (isRtl) -arrowStep else arrowStep
                when (event.key) {
                    Key.DirectionLeft -> { nudge(enabled, safeValue, rangeStartSafe, rangeEndSafe, onValueChange, rtlLeftStep); true }
                    Key.DirectionRight -> { nudge(enabled, safeValue, rangeStartSafe, rangeEndSafe, onValueChange, rtlRightStep); true }
                    Key.DirectionDown -> { nudge(enabled, safeValue, rangeStartSafe, rangeEndSafe, onValueChange, -arrowStep); true }
                    Key.DirectionUp -> { nudge(enabled, safeValue, rangeStartSafe, rangeEndSafe, onValueChange, arrowStep); true }
                    Key.PageDown -> { nudge(enabled, safeValue, rangeStartSafe, rangeEndSafe, onValueChange, -pageStep); true }
                    Key.PageUp -> { nudge(enabled, safeValue, rangeStartSafe, rangeEndSafe, onValueChange, pageStep); true }
                    // Home and End jump straight to the bounds and skip the callback when the
                    // value is already there.
                    Key.MoveHome -> { if (safeValue != rangeStartSafe) onValueChange(rangeStartSafe); true }
                    Key.MoveEnd -> { if (safeValue != rangeEndSafe) onValueChange(rangeEndSafe); true }
                    else -> false
                }
            }
            .focusable(enabled = enabled, interactionSource = interactionSource)
            .hoverable(interactionSource = interactionSource, enabled = enabled)
            .pointerInput(enabled) {
                if (enabled) {
                    // onPress emits Release after tryAwaitRelease whether the gesture ended in a
                    // release or a cancel, so pressed state cannot stay stuck and leave the
                    // overlay showing.
                    detectTapGestures(
                        onPress = { offset ->
                            val press = PressInteraction.Press(offset)
                            interactionSource.emit(press)
                            tryAwaitRelease()
                            interactionSource.emit(PressInteraction.Release(press))
                        },
                        onTap = { tapOffset ->
                            if (abs(tapOffset.x) <= Float.MAX_VALUE) {
                                // A tap jumps to the touched point: width 200 and x 50 on 0..1
                                // give 0.25 in LTR and (200-50)/200 = 0.75 in RTL.
                                val newValue = positionToValue(containerWidthPx, currentRangeStart, currentIsRtl, currentRangeWidth, tapOffset.x)
                                val safeVal = newValue.coerceIn(currentRangeStart, currentRangeEnd)
                                currentOnValueChange(safeVal)
                            }
                        },
                    )
                }
            }
            .pointerInput(enabled) {
                // This is a separate pointerInput, so drag detection runs in its own coroutine
                // beside the tap detector. Both restart when enabled changes.
                if (!enabled) return@pointerInput
                // Drag callbacks don't suspend, so interactions are emitted from the composition scope
                var dragStart: DragInteraction.Start? = null
                // dragStart keeps the Start instance so Stop or Cancel can be paired with it, and
                // it is cleared afterwards so an end without a start emits nothing.
                detectHorizontalDragGestures(
                    onDragStart = { offset ->
                        val start = DragInteraction.Start()
                        dragStart = start
                        coroutineScope.launch { interactionSource.emit(start) }
                        if (abs(offset.x) <= Float.MAX_VALUE) {
                            // Moves the value to the touch-down point at drag start, so the thumb
                            // snaps under the finger before any movement is reported.
                            val newValue = positionToValue(containerWidthPx, currentRangeStart, currentIsRtl, currentRangeWidth, offset.x)
                            currentOnValueChange(newValue.coerceIn(currentRangeStart, currentRangeEnd))
                        }
                    },
                    onDragEnd = {
                        dragStart?.let { start ->
                            coroutineScope.launch { interactionSource.emit(DragInteraction.Stop(start)) }
                        }
                        dragStart = null
                    },
                    onDragCancel = {
                        dragStart?.let { start ->
                            coroutineScope.launch { interactionSource.emit(DragInteraction.Cancel(start)) }
                        }
                        dragStart = null
                    },
                    onHorizontalDrag = { change, _ ->
                        change.consume()
                        val dragX = change.position.x
                        if (abs(dragX) <= Float.MAX_VALUE) {
                            // Uses the absolute pointer position instead of the drag delta, so the
                            // thumb follows the finger and pins to an end once the pointer leaves
                            // the track.
                            val newValue = positionToValue(containerWidthPx, currentRangeStart, currentIsRtl, currentRangeWidth, dragX)
                            currentOnValueChange(newValue.coerceIn(currentRangeStart, currentRangeEnd))
                        }
                    },
                )
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Track background
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(trackHeight)
                .align(Alignment.CenterStart)
                .background(colorScheme.onSurface.copy(alpha = 0.3f), shape = RoundedCornerShape(50)),
        )

        // Track filled portion — safe fraction that's never NaN
        val fraction = ((safeValue - rangeStartSafe) / rangeWidthSafe).coerceIn(0f, 1f)
        // CenterStart and fillMaxWidth both follow layout direction, so in RTL the fill grows from
        // the right, matching the mirrored pointer mapping.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction)
                .height(trackHeight)
                .align(Alignment.CenterStart)
                .background(colorScheme.primary, shape = RoundedCornerShape(50)),
        )

        // Pressed overlay — only while pressed and enabled
        if (pressed && enabled) {
            val isLightTheme = colorScheme.isLight
            // The overlay is more opaque on dark themes than on light ones.
            val overlayAlpha = if (isLightTheme) 0.4f else 0.7f
            Box(
                modifier = Modifier
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // Centers the overlay on the value point, then clamps it inside the
                        // container. With width 300, fraction 0.5 and a 60px overlay, x = 150 - 30
                        // = 120; at fraction 0 it would be -30, clamped to 0.
                        val maxX = (containerWidthPx - placeable.width).coerceAtLeast(0f)
                        val x = (containerWidthPx * fraction - placeable.width / 2f).coerceIn(0f, maxX)
                        layout(placeable.width, placeable.height) {
                            placeable.placeRelative(x.toInt(), 0)
                        }
                    }
                    .size(touchTargetHeight)
                    .align(Alignment.CenterStart)
                    .background(
                        colorScheme.primary.copy(alpha = overlayAlpha),
                        shape = CircleShape,
                    ),
            )
        }

        // Thumb — safe position that's never NaN or infinite
        Box(
            modifier = Modifier
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // Uses the same centering and clamping as the overlay. placeRelative mirrors x
                    // in RTL, so the thumb lands on the same end as the fill.
                    val maxX = (containerWidthPx - placeable.width).coerceAtLeast(0f)
                    val x = (containerWidthPx * fraction - placeable.width / 2f).coerceIn(0f, maxX)
                    layout(placeable.width, placeable.height) {
                        placeable.placeRelative(x.toInt(), 0)
                    }
                }
                .size(thumbSize)
                .align(Alignment.CenterStart)
                .shadow(thumbElevation, CircleShape)
                .background(
                    if (enabled) Color.White
                    else colorScheme.onSurface.copy(alpha = 0.38f),
                    shape = CircleShape,
                ),
        )
    }
}

/**
 * Adds delta, clamps to the bounds, and calls back only on a real change. From 0.98 with step 0.05
 * the value goes to 1.0, and a further press sends nothing.
 */
private fun nudge(
    enabled: Boolean,
    value: Float,
    rangeStart: Float,
    rangeEnd: Float,
    onValueChange: (Float) -> Unit,
    delta: Float,
) {
    if (!enabled) return
    val newValue = (value + delta).coerceIn(rangeStart, rangeEnd)
    if (newValue != value) {
        onValueChange(newValue)
    }
}

/**
 * Maps a horizontal pixel position to a value; x is mirrored from the right edge in RTL. The
 * fraction is clamped to 0..1, so positions past either edge give the ends. Because rangeWidth may
 * be the 0.001 floor, a collapsed range can give start + 0.001, which is why every caller clamps
 * the result again.
 */
internal fun positionToValue(
    containerWidth: Float,
    rangeStart: Float,
    isRtl: Boolean,
    rangeWidth: Float,
    x: Float,
): Float {
    if (containerWidth <= 0f) return rangeStart
    if (abs(x) > Float.MAX_VALUE) return rangeStart
    val effectiveX = if (isRtl) containerWidth - x else x
    val fraction = (effectiveX / containerWidth).coerceIn(0f, 1f)
    return rangeStart + fraction * rangeWidth
}
