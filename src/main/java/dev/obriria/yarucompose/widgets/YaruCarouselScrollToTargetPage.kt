/*
 * Animates the pager straight to target, with no offset, using the easing in
 * options.scrollAnimationCurve.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.pager.PagerState

internal suspend fun yaruCarouselScrollToTargetPage(
    state: PagerState,
    target: Int,
    options: YaruCarouselOptions,
) {
    state.animateScrollToPage(
        page = target,
        animationSpec = options.scrollAnimationCurve,
    )
}
