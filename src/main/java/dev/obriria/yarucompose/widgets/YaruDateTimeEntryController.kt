/*
 * Holds an optional date-time in Compose state and notifies the registered listeners whenever it
 * changes. now() builds a controller from the system clock, read in the default time zone at call
 * time.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.time.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@Stable
class YaruDateTimeEntryController(dateTime: LocalDateTime? = null) : YaruDateTimeEntryControllerBase() {
    private var _dateTime: LocalDateTime? by mutableStateOf(dateTime)

    override var dateTime: LocalDateTime?
        get() = _dateTime
        set(value) {
            // An equal value returns early, so listeners fire only on a real change, and null to
            // null is ignored.
            if (_dateTime == value) return
            _dateTime = value
            notifyListeners()
        }

    companion object {
        fun now(): YaruDateTimeEntryController =
            YaruDateTimeEntryController(
                Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
            )
    }
}
