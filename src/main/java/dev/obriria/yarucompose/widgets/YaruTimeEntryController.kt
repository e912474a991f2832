package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.time.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Controller for [YaruTimeEntry].
 *
 * Stores the selected time of day internally as a [LocalTime]. Exposed via
 * [LocalDateTime] accessors for [YaruDateTimeEntryControllerBase] compatibility,
 * where the time component is mapped to a dummy date (0000-01-01).
 */
@Stable
public class YaruTimeEntryController(
    timeOfDay: LocalTime? = null,
) : YaruDateTimeEntryControllerBase() {
    /**
     * Backed by Compose state so reads during composition recompose when the time changes.
     */
    private var _time: LocalTime? by mutableStateOf(timeOfDay)

    /** The currently selected time of day, or null if none selected. */
    public var timeOfDay: LocalTime?
        get() = _time
        set(value) {
            // Assigning an equal value is a no-op, so listeners fire only on a real change.
            if (_time == value) return
            _time = value
            notifyListeners()
        }

    /** Returns the selected [timeOfDay] as a dummy [LocalDateTime] (0000-01-01). */
    override var dateTime: LocalDateTime?
        get() {
            val t = _time ?: return null
            // Seconds and nanoseconds are dropped; a stored 09:30:45 reads back as
            // 0000-01-01T09:30.
            return LocalDateTime(year = 0, month = 1, day = 1, hour = t.hour, minute = t.minute)
        }
        set(value) {
            // Only hour and minute are kept, and the date part of the given value is discarded;
            // null clears the selection.
            timeOfDay = value?.let { LocalTime(it.hour, it.minute) }
        }

    public companion object {
        /** Creates a controller initialised with the current system time. */
        public fun now(): YaruTimeEntryController {
            // Uses the zone in effect at call time, not a fixed one.
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            return YaruTimeEntryController(timeOfDay = LocalTime(now.hour, now.minute))
        }
    }
}
