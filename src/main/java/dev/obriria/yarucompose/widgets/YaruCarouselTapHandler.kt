/*
 * Builds a pointer-input handler that animates the pager to index whenever a tap is detected.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun yaruCarouselTapHandler(
    scope: CoroutineScope,
    state: PagerState,
    index: Int,
    currentScrollAnimationCurve: State<AnimationSpec<Float>>,
): PointerInputEventHandler = {
    detectTapGestures(
        onTap = {
            scope.launch {
                // onTap is not a suspend callback, so the scroll runs in a coroutine launched on
                // scope, and the State is read then, at each tap.
                state.animateScrollToPage(
                    page = index,
                    animationSpec = currentScrollAnimationCurve.value,
                )
            }
        },
    )
}
