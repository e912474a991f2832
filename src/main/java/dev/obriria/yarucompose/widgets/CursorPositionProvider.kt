package dev.obriria.yarucompose.widgets

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * [PopupPositionProvider] that anchors a popup at the cursor position.
 *
 * The position is then flipped horizontally (and vertically) if the popup would
 * overflow the window edges, and finally clamped to the window.
 *
 * @param cursorOffset Pointer position relative to the top-left corner of the anchor bounds.
 */
internal class CursorPositionProvider(
    private val cursorOffset: IntOffset,
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // Cursor offset is relative to the anchor, so adding the anchor's top-left turns it into
        // window coordinates.
        val anchorX = anchorBounds.left + cursorOffset.x
        val anchorY = anchorBounds.top + cursorOffset.y

        val x = when (layoutDirection) {
            LayoutDirection.Ltr -> {
                // Prefer right of cursor; flip left if it overflows the window.
                if (anchorX + popupContentSize.width > windowSize.width) {
                    anchorX - popupContentSize.width
                } else {
                    anchorX
                }
            }
            LayoutDirection.Rtl -> {
                // Prefer left of cursor; flip right if it overflows.
                val xLeft = anchorX - popupContentSize.width
                // The RTL flip only checks the left edge; the clamp below catches overflow on the
                // right.
                if (xLeft < 0) anchorX else xLeft
            }
        }

        // Prefer below cursor; flip above if it overflows.
        val y = if (anchorY + popupContentSize.height > windowSize.height) {
            // A flip can go negative when the popup is taller than the space above; the clamp
            // below fixes that.
            anchorY - popupContentSize.height
        } else {
            anchorY
        }

        // Clamp after flipping: a popup wider than the window gets max bound 0, so x becomes 0 and
        // it starts at the left edge. Example: window 800, popup 300, x -50 gives 0; x 600 gives
        // 500.
        return IntOffset(
            x = x.coerceIn(0, maxOf(windowSize.width - popupContentSize.width, 0)),
            y = y.coerceIn(0, maxOf(windowSize.height - popupContentSize.height, 0)),
        )
    }
}
