package dev.obriria.yarucompose.foundation

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * One segment of a [dev.obriria.yarucompose.widgets.YaruSegmentedEntry]. It holds the [text]
 * shown for it and handles the keys the entry passes on while it is selected; each handler
 * returns the action the entry takes next.
 */
@Stable
abstract class YaruEntrySegment(text: String = "") {
    private val listeners = mutableListOf<() -> Unit>()

    /**
     * Backed by Compose state so the entry recomposes when the text changes.
     */
    private var _text by mutableStateOf(text)

    /** Listeners are called whenever the text changes. */
    var text: String
        get() = _text
        protected set(value) {
            if (_text == value) return
            _text = value
            // Iterate over a copy so listeners may add or remove themselves.
            listeners.toList().forEach { it() }
        }

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    /** Called with true for the segment the entry selects, and false for the others. */
    abstract fun onSelect(selected: Boolean)

    abstract fun onUpArrowKey(): YaruSegmentEventReturnAction

    abstract fun onDownArrowKey(): YaruSegmentEventReturnAction

    abstract fun onBackspaceKey(): YaruSegmentEventReturnAction

    /** Called with each printable character typed while this segment is selected. */
    abstract fun onInput(input: String): YaruSegmentEventReturnAction
}
