package dev.obriria.yarucompose.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects scroll-value change events from a [Flow] and shows the scrollbar
 * by animating its opacity to full.
 *
 * Each emission cancels any pending fadeout coroutine and triggers the
 * show-animation, ensuring the scrollbar stays visible while the user scrolls.
 */
internal class YaruScrollbarFadeCollector(
    private val opacity: Animatable<Float, AnimationVector1D>,
    private val fadeoutJob: MutableState<Job?>,
) : FlowCollector<Int> {
    /**
     * The emitted value is ignored; any emission counts as activity.
     */
    override suspend fun emit(value: Int) {
        // Cancelling first keeps an earlier delayed fade from hiding the bar while scrolling
        // continues.
        fadeoutJob.value?.cancel()
        fadeoutJob.value = null
        // Skipping an already opaque bar avoids restarting the show animation on every emission.
        if (opacity.value < 1f) {
            opacity.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = 300),
            )
        }
    }
}
