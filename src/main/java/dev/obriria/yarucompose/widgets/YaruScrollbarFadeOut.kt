package dev.obriria.yarucompose.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

/**
 * Waits for a delay before fading out the scrollbar opacity.
 *
 * Starts a delay-then-fadeout coroutine that:
 * 1. Pauses for 600 ms so the scrollbar stays visible briefly after scrolling stops.
 * 2. Animates opacity to 0 (invisible) over 300 ms.
 *
 * This function is designed to be called inside a launched coroutine scope.
 */
internal suspend fun fadeOutAfterDelay(opacity: Animatable<Float, AnimationVector1D>) {
    // Cancelling during this wait leaves opacity untouched, so renewed scrolling stops the fade
    // cleanly.
    delay(600)
    opacity.animateTo(targetValue = 0f, animationSpec = tween(durationMillis = 300))
}
