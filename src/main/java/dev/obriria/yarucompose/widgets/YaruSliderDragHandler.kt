/*
 * Turns horizontal drags on a slider into value updates and mirrors each drag as press
 * interactions. A drag start emits a Press, and a later end, cancel or coroutine exit releases or
 * cancels it through the shared dragPress variable. Range, width, direction and callback are read
 * from State holders on every move, so the latest values apply without restarting the handler.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class YaruSliderDragHandler(
    private val enabled: Boolean,
    private val coroutineScope: CoroutineScope,
    private val interactionSource: MutableInteractionSource,
    private val currentOnValueChange: State<(Float) -> Unit>,
    private val widthPx: MutableFloatState,
    private val currentRangeStart: State<Float>,
    private val currentIsRtl: State<Boolean>,
    private val currentRangeSpan: State<Float>,
    private val currentRangeEnd: State<Float>,
) : PointerInputEventHandler {

    /**
     * Runs in the pointer input coroutine; returning early when disabled means no gestures are
     * detected and no interactions are emitted.
     */
    override suspend fun PointerInputScope.invoke() {
        if (!enabled) return
        // Holds the press of the drag in progress so end, cancel and finally can pair their event
        // with it; null means no drag is active.
        var dragPress: PressInteraction.Press? = null
        try {
            detectDragGestures(
                onDragStart = { start ->
                    // Non-finite coordinates are replaced with 0 before creating the press
                    val safeOffset = Offset(
                        if (start.x.isFinite()) start.x else 0f,
                        if (start.y.isFinite()) start.y else 0f,
                    )
                    dragPress = PressInteraction.Press(safeOffset).also { press ->
                        coroutineScope.launch { interactionSource.emit(press) }
                    }
                },
                onDragEnd = {
                    dragPress?.let { press ->
                        coroutineScope.launch { interactionSource.emit(PressInteraction.Release(press)) }
                    }
                    dragPress = null
                },
                onDragCancel = {
                    dragPress?.let { press ->
                        coroutineScope.launch { interactionSource.emit(PressInteraction.Cancel(press)) }
                    }
                    dragPress = null
                },
            ) { change: PointerInputChange, _ ->
                val newVal = positionToValue(
                    widthPx.floatValue, currentRangeStart.value, currentIsRtl.value, currentRangeSpan.value, change.position.x,
                ).coerceIn(currentRangeStart.value, currentRangeEnd.value)
                // Each move reports the clamped value, so with range 0..10 a computed 12 is
                // delivered as 10.
                currentOnValueChange.value(newVal)
            }
        } finally {
            // If the coroutine ends mid-drag, the open press is cancelled so observers are not
            // left pressed; emit suspends, so it is launched on coroutineScope.
            dragPress?.let { press -> coroutineScope.launch { interactionSource.emit(PressInteraction.Cancel(press)) } }
            dragPress = null
        }
    }
}
