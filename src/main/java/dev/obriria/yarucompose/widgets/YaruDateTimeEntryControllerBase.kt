/*
 * Keeps listener callbacks, which subclasses fire through notifyListeners after their state
 * changes.
 */
package dev.obriria.yarucompose.widgets

abstract class YaruDateTimeEntryControllerBase : IYaruDateTimeEntryController {
    private val listeners = mutableListOf<() -> Unit>()

    final override fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    final override fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    protected fun notifyListeners() {
        // Iterates over a copy, so a listener can add or remove listeners while it runs.
        listeners.toList().forEach { it() }
    }
}
