package dev.obriria.yarucompose.themes

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntOffset
import dev.obriria.yarucompose.foundation.YaruEasing

/**
 * Entering content slides in from 20% of its own size, while the outgoing content
 * slides out to -20% of its own size. Both contents fade at the same time.
 */
object YaruPageTransitions {
    /**
     * Shared by every fade and slide spec so enter and exit finish together.
     */
    private const val DURATION_MS = 300

    // Enters from +20% of own size; outgoing exits to -20%.
    fun horizontal(): ContentTransform {
        val fadeSpec = tween<Float>(DURATION_MS, easing = YaruEasing.easeIn)
        val slideSpec = tween<IntOffset>(DURATION_MS, easing = YaruEasing.fastOutSlowIn)

        // For a 400 px wide page, entering content starts 80 px to the right and slides to 0.
        val enter =
            slideInHorizontally(animationSpec = slideSpec) { fullWidth -> (fullWidth * 0.2f).toInt() } +
                fadeIn(animationSpec = fadeSpec)

        // Same 400 px page exits to -80 px, so the two contents move in the same direction.
        val exit =
            slideOutHorizontally(animationSpec = slideSpec) { fullWidth -> -((fullWidth * 0.2f).toInt()) } +
                fadeOut(animationSpec = fadeSpec)

        // togetherWith runs both sides at once; neither waits for the other.
        return enter togetherWith exit
    }

    // Enters from +10% of own height; outgoing content only fades.
    fun vertical(): ContentTransform {
        val fadeSpec = tween<Float>(DURATION_MS, easing = YaruEasing.easeIn)
        val slideSpec = tween<IntOffset>(DURATION_MS, easing = YaruEasing.fastOutSlowIn)

        // For a 500 px tall page, entering content starts 50 px below and rises to 0.
        val enter =
            slideInVertically(animationSpec = slideSpec) { fullHeight -> (fullHeight * 0.1f).toInt() } +
                fadeIn(animationSpec = fadeSpec)

        // exit alpha fades via easeOutExpo, without sliding
        val exit = fadeOut(animationSpec = tween(DURATION_MS, easing = YaruEasing.easeOutExpo))

        return enter togetherWith exit
    }
}
