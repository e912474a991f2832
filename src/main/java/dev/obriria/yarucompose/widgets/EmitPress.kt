package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope

/** Emits the given press on the interaction source. */
internal suspend fun CoroutineScope.emitPress(
  interactionSource: MutableInteractionSource,
  press: PressInteraction.Press,
): Unit = interactionSource.emit(press)
