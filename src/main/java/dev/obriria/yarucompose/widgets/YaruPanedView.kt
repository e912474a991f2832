package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import java.awt.Cursor

/** Width of the invisible drag handle that straddles the divider. */
private val PaneResizeHandleWidth = 8.dp

/** Horizontal resize cursor shown while the pointer is over the drag handle. */
private val PaneResizeCursor = PointerIcon(Cursor(Cursor.E_RESIZE_CURSOR))

/**
 * Lays a pane ([sideBar]) and a page ([mainArea]) side by side. The pane takes the side and
 * width that [paneLayoutDelegate] gives it and the page fills the rest.
 *
 * When the delegate allows resizing, a handle over the divider resizes the pane by dragging,
 * within the delegate's limits; the handle shows a resize cursor while hovered.
 *
 * @param includeSeparator Whether a vertical divider is drawn between the pane and the page.
 */
@Composable
fun YaruPanedView(
    paneLayoutDelegate: YaruPanedViewLayoutDelegate,
    sideBar: @Composable () -> Unit,
    mainArea: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    includeSeparator: Boolean = true,
) {
    // The width the user dragged the pane to; null until the first drag, and dropped when the
    // delegate changes so a new delegate starts from its own initial size.
    var candidatePaneSize by remember(paneLayoutDelegate) { mutableStateOf<Dp?>(null) }
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val paneAtStart = paneLayoutDelegate.paneSide == YaruPaneSide.Start

    BoxWithConstraints(modifier = modifier) {
        val availableSpace = maxWidth
        val paneSize = paneLayoutDelegate.calculatePaneSize(availableSpace, candidatePaneSize)

        Row(modifier = Modifier.fillMaxSize()) {
            val pane: @Composable () -> Unit = {
                Box(modifier = Modifier.width(paneSize).fillMaxHeight()) { sideBar() }
            }
            if (paneAtStart) pane()
            if (paneAtStart && includeSeparator) YaruVerticalDivider()
            Box(modifier = Modifier.weight(1f).fillMaxHeight()) { mainArea() }
            if (!paneAtStart && includeSeparator) YaruVerticalDivider()
            if (!paneAtStart) pane()
        }

        if (paneLayoutDelegate.allowPaneResizing) {
            val isHovering = remember { mutableStateOf(false) }
            // Drag deltas come in screen pixels, left to right: they widen a start pane in LTR
            // and an end pane in RTL, and narrow it otherwise.
            val growsRightward = paneAtStart == (layoutDirection == LayoutDirection.Ltr)
            val dragState = rememberDraggableState { delta ->
                val deltaDp = with(density) { delta.toDp() }
                val current = paneLayoutDelegate.calculatePaneSize(availableSpace, candidatePaneSize)
                candidatePaneSize = paneLayoutDelegate.calculatePaneSize(
                    availableSpace,
                    if (growsRightward) current + deltaDp else current - deltaDp,
                )
            }
            // Offset follows the layout direction, so the handle is centred on the pane's edge
            // from whichever side the pane takes.
            val edgeOffset = paneSize - PaneResizeHandleWidth / 2
            Box(
                modifier = Modifier
                    .align(if (paneAtStart) Alignment.TopStart else Alignment.TopEnd)
                    .offset(x = if (paneAtStart) edgeOffset else -edgeOffset)
                    .width(PaneResizeHandleWidth)
                    .fillMaxHeight()
                    .pointerInput(Unit) { awaitPointerEventScope { trackHover(isHovering) } }
                    .pointerHoverIcon(if (isHovering.value) PaneResizeCursor else PointerIcon.Default)
                    .draggable(state = dragState, orientation = Orientation.Horizontal),
            )
        }
    }
}
