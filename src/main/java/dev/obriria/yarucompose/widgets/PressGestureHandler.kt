package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset

/** Press-gesture body for the slider: emits Press, then Release or Cancel on the interaction source. */
internal suspend fun PressGestureScope.handlePress(
  interactionSource: MutableInteractionSource,
  offset: Offset,
) {
  // Clamp non-finite offset components to zero.
  val safeOffset = Offset(
    if (offset.x.isFinite()) offset.x else 0f,
    if (offset.y.isFinite()) offset.y else 0f,
  )
  // Release and Cancel wrap this same Press instance, which lets listeners match the end event to
  // its start.
  val press = PressInteraction.Press(safeOffset)
  interactionSource.emit(press)
  try {
    // tryAwaitRelease returns false when the gesture is cancelled rather than lifted, so Cancel is
    // emitted instead of Release.
    val released = tryAwaitRelease()
    if (released) interactionSource.emit(PressInteraction.Release(press))
    else interactionSource.emit(PressInteraction.Cancel(press))
  } catch (e: Throwable) {
    // Emit Cancel on any failure, then rethrow.
    interactionSource.emit(PressInteraction.Cancel(press))
    // Rethrowing keeps cancellation and errors propagating once listeners have seen Cancel.
    throw e
  }
}
