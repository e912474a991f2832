/*
 * Declares a Compose-stable holder of an optional LocalDateTime, with calls to add and remove
 * no-argument listener callbacks.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Stable
import kotlinx.datetime.LocalDateTime

@Stable
interface IYaruDateTimeEntryController {
    fun addListener(listener: () -> Unit)
    fun removeListener(listener: () -> Unit)
    var dateTime: LocalDateTime?
}
