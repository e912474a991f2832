/*
 * Detaches the holder's segment listeners when the date-time entry effect is disposed.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.DisposableEffectResult

internal class DateTimeEntryDisposable(private val holder: DateTimeEntryHolder) : DisposableEffectResult {
    override fun dispose() {
        holder.detachSegmentListeners()
    }
}
