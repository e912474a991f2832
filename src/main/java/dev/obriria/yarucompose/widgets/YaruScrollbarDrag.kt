package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy

/**
 * Scrolls the [ScrollableState] by the given [delta] multiplied by
 * [ratio].
 */
internal suspend fun scrollDragBy(
    state: ScrollableState,
    delta: Float,
    ratio: Float,
) {
    // The ratio converts thumb movement to content distance, for example 10 × 4 scrolls 40.
    state.scrollBy(delta * ratio)
}
