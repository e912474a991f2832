/*
 * Builds each lazy-list key by passing both the position and the item stored at that position to
 * key.
 */
package dev.obriria.yarucompose.widgets

private class ChipItemKey(
    private val key: (index: Int, item: Int) -> Any,
    private val items: List<Int>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
