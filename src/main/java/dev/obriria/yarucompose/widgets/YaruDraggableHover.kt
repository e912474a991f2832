/*
 * Sets the given state to true on pointer enter and false on exit, ignoring other event types. The
 * loop runs until its coroutine is cancelled.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType

internal suspend fun AwaitPointerEventScope.trackHover(isHovering: MutableState<Boolean>) {
    while (true) {
        when (awaitPointerEvent().type) {
            PointerEventType.Enter -> isHovering.value = true
            PointerEventType.Exit -> isHovering.value = false
        }
    }
}
