/*
 * When Compose disposes the effect, removes the same listener from each segment in the list; an
 * empty list removes nothing.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.DisposableEffectResult
import dev.obriria.yarucompose.foundation.YaruEntrySegment

class YaruSegmentedEntrySegmentsDisposable(
    private val segments: List<YaruEntrySegment>,
    private val listener: () -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        segments.forEach { it.removeListener(listener) }
    }
}
