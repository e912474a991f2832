package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import dev.obriria.yarucompose.foundation.sanitise
import kotlin.math.abs

/**
 * Pane-resizing strategy that enforces size constraints on the resizable pane
 * while keeping the remaining space for the complementary pane.
 *
 * @param initialPaneSize Starting size of the resizable pane.
 * @param minPaneSize Lowest allowed size of the resizable pane.
 * @param minPageSize Lowest allowed size of the complementary pane.
 * @param paneSide Which side of the container the resizable pane occupies.
 */
@Immutable
data class YaruResizablePaneDelegate(
    val initialPaneSize: Dp,
    val minPaneSize: Dp,
    val minPageSize: Dp,
    override val paneSide: YaruPaneSide = YaruPaneSide.Start,
) : YaruPanedViewLayoutDelegate {
    /**
     * Always true, so the layout lets the user drag this pane's divider.
     */
    override val allowPaneResizing: Boolean = true

    /**
     * Null candidate means no drag yet; the result always lies within 0 and the available space.
     */
    override fun calculatePaneSize(availableSpace: Dp, candidatePaneSize: Dp?): Dp {
        val safeAvailableSpace = availableSpace.sanitise()
        val safeMinPageSize = minPageSize.sanitise()
        val safeMinPaneSize = minPaneSize.sanitise()
        val safeInitialPaneSize = initialPaneSize.sanitise()
        // Infinite or NaN candidates are dropped, so the pane falls back to the initial size
        // instead of being clamped to an extreme.
        val safeCandidatePaneSize = candidatePaneSize?.takeIf { abs(it.value) <= Float.MAX_VALUE }

        // Maximum allowed size for the pane (must leave at least minPageSize for the other pane).
        val maxPaneSize = (safeAvailableSpace - safeMinPageSize).coerceAtLeast(Dp(0f))

        // Use candidate size if provided, otherwise fall back to the initial size.
        val targetSize = safeCandidatePaneSize ?: safeInitialPaneSize
        
        // The max bounds both branches, so when minPaneSize exceeds the room left, the page's
        // minimum wins. Example: 400 available, 300 min page, 150 min pane gives 100.
        val clampedSize = when {
            targetSize >= maxPaneSize -> maxPaneSize
            targetSize < safeMinPaneSize -> safeMinPaneSize.coerceAtMost(maxPaneSize)
            else -> targetSize
        }

        // Ensure pane size never exceeds available space.
        return clampedSize.coerceIn(Dp(0f), safeAvailableSpace)
    }
}
