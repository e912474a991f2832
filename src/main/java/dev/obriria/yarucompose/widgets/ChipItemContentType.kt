/*
 * Gives every position a null content type, after first reading items at that position.
 */
package dev.obriria.yarucompose.widgets

private class ChipItemContentType(
    private val items: List<Int>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
