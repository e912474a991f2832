/*
 * Keeps the selected page index for `length` pages as Compose state, where -1 means no selection.
 * Assigning `index` checks the value, saves the old one as `previousIndex`, then calls each
 * registered listener in order.
 */
package dev.obriria.yarucompose.foundation

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

@Stable
open class YaruPageController(
    val length: Int,
    val initialIndex: Int = -1,
) {
    private val listeners = mutableListOf<() -> Unit>()
    init {
        require(length >= 0) { "length must be non-negative, was $length" }
        require(
            initialIndex == -1 ||
                length == 0 ||
                initialIndex < length,
        ) { "initialIndex ($initialIndex) must be -1 or in [0, $length)" }
    }

    private val _index = mutableStateOf(initialIndex)
    var index: Int
        get() = _index.value
        set(value) {
            // With length 3 the accepted values are -1, 0, 1 and 2; when length is 0 any value
            // passes.
            require(
                value == -1 ||
                    length == 0 ||
                    value in 0..<length,
            ) { "index ($value) must be -1 or in [0, $length)" }
            // This runs even when the value is unchanged, so setting 2 twice leaves previousIndex
            // at 2. Listeners run after both writes, so they read the new index and the one it
            // replaced.
            _previousIndex.value = _index.value
            _index.value = value
            // Iterate over a copy so listeners may add or remove themselves
            listeners.toList().forEach { it() }
        }

    private val _previousIndex = mutableStateOf(initialIndex)
    val previousIndex: Int
        get() = _previousIndex.value

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }
}
