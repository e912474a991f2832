package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.unit.IntOffset

/**
 * Waits for secondary-button presses forever; on each one, stores the cursor position in [point],
 * sets [state] to `true` and consumes the event's changes.
 */
internal suspend fun AwaitPointerEventScope.awaitSecondaryPress(point: MutableState<IntOffset>, state: MutableState<Boolean>) {
    // Never returns on its own; only cancelling the pointer-input coroutine ends it.
    while (true) {
        val event = awaitPointerEvent()
        val isSecondaryPress = event.type == PointerEventType.Press && event.buttons.isSecondaryPressed
        if (isSecondaryPress) {
            val pixel = event.changes.first().position
            // `toInt` truncates toward zero, so 12.9 becomes 12.
            point.value = IntOffset(pixel.x.toInt(), pixel.y.toInt())
            state.value = true
            // Consumed so later handlers see this press as already handled.
            event.changes.forEach { it.consume() }
        }
    }
}
