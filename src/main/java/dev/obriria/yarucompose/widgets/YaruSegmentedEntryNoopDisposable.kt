/*
 * Disposal result whose dispose does nothing, so effects have nothing to undo.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.DisposableEffectResult

class YaruSegmentedEntryNoopDisposable : DisposableEffectResult {
    override fun dispose() {}
}
