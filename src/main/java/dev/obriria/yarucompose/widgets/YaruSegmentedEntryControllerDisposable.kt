/*
 * Removes the given listener from the controller once Compose disposes the effect that returned
 * this result.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.DisposableEffectResult
import dev.obriria.yarucompose.foundation.YaruSegmentedEntryController

class YaruSegmentedEntryControllerDisposable(
    private val controller: YaruSegmentedEntryController,
    private val listener: () -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        controller.removeListener(listener)
    }
}
