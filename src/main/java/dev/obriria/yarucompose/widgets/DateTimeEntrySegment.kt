package dev.obriria.yarucompose.widgets

import dev.obriria.yarucompose.foundation.YaruEntrySegment
import dev.obriria.yarucompose.foundation.YaruSegmentEventReturnAction

/**
 * A numeric segment of a date or time entry: a value in [range], shown with [digits] digits.
 *
 * Typed digits fill the segment from the left ("2---", "20--", …); once [digits] digits are
 * typed, or the segment loses the selection, the number is kept, clamped into [range]. Up and
 * Down step through [range], wrapping at its ends. An empty segment shows dashes.
 */
internal class DateTimeEntrySegment(
    private val digits: Int,
    private val range: IntRange,
) : YaruEntrySegment("-".repeat(digits)) {
    /** Digits typed but not yet kept as [value]. */
    private var pending = ""

    private var _value: Int? = null

    /** The kept number, or null while the segment is empty or being typed. */
    var value: Int?
        get() = _value
        set(newValue) {
            _value = newValue
            pending = ""
            updateText()
        }

    private fun updateText() {
        text = when {
            pending.isNotEmpty() -> pending.padEnd(digits, '-')
            else -> _value?.toString()?.padStart(digits, '0') ?: "-".repeat(digits)
        }
    }

    /** Keeps the digits typed so far, clamped into [range]. */
    private fun commitPending() {
        if (pending.isEmpty()) return
        value = pending.toInt().coerceIn(range)
    }

    override fun onSelect(selected: Boolean) {
        // A half-typed number is kept as it stands once the selection moves, so "4" in a day
        // segment reads 04.
        commitPending()
    }

    override fun onUpArrowKey(): YaruSegmentEventReturnAction {
        val current = pending.toIntOrNull()?.coerceIn(range) ?: _value
        value = if (current == null || current !in range.first until range.last) range.first else current + 1
        return YaruSegmentEventReturnAction.Handled
    }

    override fun onDownArrowKey(): YaruSegmentEventReturnAction {
        val current = pending.toIntOrNull()?.coerceIn(range) ?: _value
        value = if (current == null || current !in range.first + 1..range.last) range.last else current - 1
        return YaruSegmentEventReturnAction.Handled
    }

    override fun onBackspaceKey(): YaruSegmentEventReturnAction {
        // An empty segment hands Backspace on to the previous segment.
        if (pending.isEmpty() && _value == null) return YaruSegmentEventReturnAction.SelectPreviousSegment
        value = null
        return YaruSegmentEventReturnAction.Handled
    }

    override fun onInput(input: String): YaruSegmentEventReturnAction {
        val digit = input.singleOrNull()?.takeIf { it in '0'..'9' }
            ?: return YaruSegmentEventReturnAction.Ignored
        // The first digit starts the segment over.
        _value = null
        pending += digit
        if (pending.length < digits) {
            updateText()
            return YaruSegmentEventReturnAction.Handled
        }
        commitPending()
        return YaruSegmentEventReturnAction.SelectNextSegment
    }
}
