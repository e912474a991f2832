/*
 * Animates the pager to the page before safePage, so safePage 3 targets page 2, using
 * options.scrollAnimationCurve.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.pager.PagerState

internal suspend fun yaruCarouselScrollToPreviousPage(
    state: PagerState,
    safePage: Int,
    options: YaruCarouselOptions,
) {
    state.animateScrollToPage(
        page = safePage - 1,
        animationSpec = options.scrollAnimationCurve,
    )
}
