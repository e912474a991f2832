/*
 * Animates the pager to the page at index.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

internal suspend fun yaruCarouselScrollToPage(
    state: PagerState,
    index: Int,
    currentScrollAnimationCurve: State<AnimationSpec<Float>>,
) {
    // Reading value here picks up whatever curve the State holds when the scroll starts.
    state.animateScrollToPage(
        page = index,
        animationSpec = currentScrollAnimationCurve.value,
    )
}
