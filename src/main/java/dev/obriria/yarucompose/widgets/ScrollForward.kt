/*
 * Animates the list toward its end by a fixed pixel step, using the animation spec it is given.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollForward(
    listState: LazyListState,
    scrollAnimation: AnimationSpec<Float>
) {
    // The positive offset scrolls forward; scrollBackward uses this same size with the sign
    // flipped.
    val scrollAmount = 100f
    listState.animateScrollBy(scrollAmount, scrollAnimation)
}
