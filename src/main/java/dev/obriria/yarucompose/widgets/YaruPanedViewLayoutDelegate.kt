package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

/**
 * Decides where the pane of a [YaruPanedView] sits, how wide it is and whether the user may
 * resize it.
 */
@Stable
interface YaruPanedViewLayoutDelegate {
    /** The side of the view that the pane takes. */
    val paneSide: YaruPaneSide

    /** Whether the divider carries a handle that resizes the pane by dragging. */
    val allowPaneResizing: Boolean

    /**
     * The width of the pane for [availableSpace], the full width of the view.
     * [candidatePaneSize] is the width the user dragged the pane to, or null before any drag.
     */
    fun calculatePaneSize(availableSpace: Dp, candidatePaneSize: Dp?): Dp
}
