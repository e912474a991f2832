package dev.obriria.yarucompose.widgets

import kotlinx.datetime.LocalDateTime

/**
 * Holds the numeric segments of a date or time entry of the given [type] and binds them both
 * ways to [controller]: a value set on the controller shows in the segments, and a completed
 * entry sets the controller. An entry that is not complete, or names no real date (31 February),
 * leaves the controller unset.
 */
internal class DateTimeEntryHolder(
    type: DateTimeEntryType,
    private val controller: IYaruDateTimeEntryController,
) {
    private val day = DateTimeEntrySegment(digits = 2, range = 1..31)
    private val month = DateTimeEntrySegment(digits = 2, range = 1..12)
    private val year = DateTimeEntrySegment(digits = 4, range = 1..9999)
    private val hour = DateTimeEntrySegment(digits = 2, range = 0..23)
    private val minute = DateTimeEntrySegment(digits = 2, range = 0..59)

    val segments: List<DateTimeEntrySegment> = when (type) {
        DateTimeEntryType.Date -> listOf(day, month, year)
        DateTimeEntryType.Time -> listOf(hour, minute)
        DateTimeEntryType.DateTime -> listOf(day, month, year, hour, minute)
    }

    val delimiters: List<String> = when (type) {
        DateTimeEntryType.Date -> listOf("/", "/")
        DateTimeEntryType.Time -> listOf(":")
        DateTimeEntryType.DateTime -> listOf("/", "/", " ", ":")
    }

    /** True while the holder itself writes the segments or the controller, so neither echoes. */
    private var syncing = false

    private val segmentListener: () -> Unit = { if (!syncing) writeController() }
    private val controllerListener: () -> Unit = { if (!syncing) readController() }

    init {
        readController()
    }

    fun attachSegmentListeners() {
        // The controller may have changed since the holder was made.
        readController()
        segments.forEach { it.addListener(segmentListener) }
        controller.addListener(controllerListener)
    }

    fun detachSegmentListeners() {
        segments.forEach { it.removeListener(segmentListener) }
        controller.removeListener(controllerListener)
    }

    /** Empties every segment, which leaves the controller unset. */
    fun clear() {
        segments.forEach { it.value = null }
        writeController()
    }

    private fun readController() {
        val dateTime = controller.dateTime
        syncing = true
        try {
            day.value = dateTime?.day
            month.value = dateTime?.monthNumber
            year.value = dateTime?.year
            hour.value = dateTime?.hour
            minute.value = dateTime?.minute
        } finally {
            syncing = false
        }
    }

    private fun writeController() {
        val dateTime = if (segments.any { it.value == null }) {
            null
        } else {
            // Segments the type does not show keep what the controller last held (a date entry
            // keeps the time of day, a time entry's date is dropped by its controller).
            try {
                LocalDateTime(
                    year = year.value ?: 0,
                    month = month.value ?: 1,
                    day = day.value ?: 1,
                    hour = hour.value ?: 0,
                    minute = minute.value ?: 0,
                )
            } catch (_: IllegalArgumentException) {
                // No such date, such as 31 February.
                null
            }
        }
        syncing = true
        try {
            controller.dateTime = dateTime
        } finally {
            syncing = false
        }
    }
}
