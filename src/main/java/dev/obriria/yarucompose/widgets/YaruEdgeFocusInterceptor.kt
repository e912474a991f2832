package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

/**
 * Traps keyboard focus at the edges of [content].
 *
 * When focus enters from the node before [content], the provided callback
 * [onFocusFromPreviousNode] gets called and focus is then moved on to the next node.
 * When focus enters from the node after [content], [onFocusFromNextNode] gets called
 * and focus is then moved on to the previous node.
 * If there is no node to move the focus to, focus is cleared.
 *
 * @param onFocusFromPreviousNode A lambda that is called when focus comes from the
 *  "previous node", outside of the [YaruEdgeFocusInterceptor]
 * @param onFocusFromNextNode A lambda that is called when focus comes from the
 *  "next node", outside of the [YaruEdgeFocusInterceptor]
 */
@Composable
fun YaruEdgeFocusInterceptor(
    onFocusFromPreviousNode: () -> Unit,
    onFocusFromNextNode: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    var contentHasFocus by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.onFocusChanged {
            // hasFocus is true for the column or any descendant, including the sentinels.
            contentHasFocus = it.hasFocus
        },
    ) {
        val onFocusedPrevious = remember(onFocusFromPreviousNode, focusManager) {
            {
                onFocusFromPreviousNode()

                // Giving the focus up again makes the traversal that reached the leading sentinel
                // go on past it into the content, so a forward traversal never stops on the
                // zero-size box. (Moving focus here too would step twice, past the first node.)
                focusManager.clearFocus()
            }
        }

        // Sentinels are focusable only while focus is outside the column, so moving focus within
        // the content never lands on them; once content holds focus, moving out skips them.
        FocusSentinel(!contentHasFocus, onFocusedPrevious)
        content()

        val onFocusedNext = remember(onFocusFromNextNode, focusManager) {
            {
                onFocusFromNextNode()

                // Mirrors the leading sentinel: the backward traversal goes on into the content,
                // keeping off the invisible box.
                focusManager.clearFocus()
            }
        }

        FocusSentinel(!contentHasFocus, onFocusedNext)
    }
}

/**
 * An invisible focus box that allows it to intercept focus
 */
@Composable
private fun FocusSentinel(
    canRequestFocus: Boolean,
    onFocused: () -> Unit,
) {
    // Remembered per callback so the modifier keeps the same lambda across recompositions while
    // onFocused is unchanged.
    val onFocusChanged = remember(onFocused) {
        { state: FocusState ->
            if (state.isFocused) {
                // Fires only when this box itself takes focus, not when focus merely passes nearby
                // or leaves.
                onFocused()
            }
        }
    }

    Box(
        modifier = Modifier
            .size(0.dp)
            .onFocusChanged(onFocusChanged)
            .focusable(canRequestFocus),
    )
}
