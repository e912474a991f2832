/*
 * Animates the pager to the page after safePage, using the easing and timing in
 * options.scrollAnimationCurve.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.pager.PagerState

internal suspend fun yaruCarouselScrollToNextPage(
    state: PagerState,
    safePage: Int,
    options: YaruCarouselOptions,
) {
    state.animateScrollToPage(
        page = safePage + 1,
        animationSpec = options.scrollAnimationCurve,
    )
}
