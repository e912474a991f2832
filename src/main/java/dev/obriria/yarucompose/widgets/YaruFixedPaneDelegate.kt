package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.sanitise
import kotlin.math.abs

/**
 * A [YaruPanedViewLayoutDelegate] with a fixed pane size. Resizing is disabled.
 *
 * @property paneSize The fixed size of the pane.
 * @property paneSide The side of the pane.
 */
@Immutable
data class YaruFixedPaneDelegate(
    val paneSize: Dp,
    override val paneSide: YaruPaneSide = YaruPaneSide.Start,
) : YaruPanedViewLayoutDelegate {
    override val allowPaneResizing: Boolean = false

    override fun calculatePaneSize(availableSpace: Dp, candidatePaneSize: Dp?): Dp {
        val safe = availableSpace.sanitise()
        // A non-finite paneSize (infinite or NaN) fails this check and falls back to zero.
        val value = if (abs(paneSize.value) <= Float.MAX_VALUE) paneSize else 0.dp
        // The pane never takes more than half the space; with 300.dp available, a 200.dp pane
        // becomes 150.dp.
        val newSize = if (value > safe / 2) safe / 2 else value
        // Keeps the result within zero and the sanitised space, so a negative paneSize gives zero.
        return newSize.coerceIn(0.dp, safe)
    }
}
