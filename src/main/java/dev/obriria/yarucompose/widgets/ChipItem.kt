/*
 * Renders one chip for a lazy list: the list position is mapped through items to a chip index, and
 * that index's selection flag and click handler are passed on to ChoiceChip.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private class ChipItem(
    private val items: List<Int>,
    private val isSelected: List<Boolean>,
    private val chipHeight: Float,
    private val showCheckMarks: Boolean,
    private val onSelected: ((Int) -> Unit)?,
    private val label: @Composable (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, position: Int) {
        val index = items[position]
        // If isSelected has no entry for the index, nothing is drawn at this position and no
        // exception is thrown.
        val selected = isSelected.getOrNull(index) ?: return
        // Keying remember on the callback and the index keeps the same click lambda across
        // recompositions. The handler stays null when no onSelected is supplied.
        val onClick = onSelected?.let { callback -> remember(callback, index) { { callback(index) } } }

        ChoiceChip(
            index = index,
            chipHeight = chipHeight,
            isSelected = selected,
            showCheckMarks = showCheckMarks,
            onSelected = onClick,
            label = label
        )
    }
}
