package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope

/** @see emitPress */
internal suspend fun CoroutineScope.emitCancel(
  interactionSource: MutableInteractionSource,
  press: PressInteraction.Press,
): Unit = interactionSource.emit(PressInteraction.Cancel(press))
