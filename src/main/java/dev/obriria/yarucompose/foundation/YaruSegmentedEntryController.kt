package dev.obriria.yarucompose.foundation

import androidx.compose.runtime.Stable

/**
 * Selection state of a [dev.obriria.yarucompose.widgets.YaruSegmentedEntry] with [length]
 * segments: [index] is the selected segment, -1 (none) until the entry first selects one.
 */
@Stable
class YaruSegmentedEntryController(
    length: Int,
) : YaruPageController(length) {
    fun selectFirstSegment() {
        if (length > 0) index = 0
    }

    fun selectLastSegment() {
        if (length > 0) index = length - 1
    }

    /**
     * Selects the next segment. Returns false, leaving the index as it is, when the last segment
     * is already selected.
     */
    fun maybeSelectNextSegment(): Boolean {
        if (index + 1 >= length) return false
        index += 1
        return true
    }

    /**
     * Selects the previous segment. Returns false, leaving the index as it is, when the first
     * segment (or none) is selected.
     */
    fun maybeSelectPreviousSegment(): Boolean {
        if (index <= 0) return false
        index -= 1
        return true
    }
}
