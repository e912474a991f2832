package dev.obriria.yarucompose.widgets

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Immutable
import kotlin.time.Duration

/**
 * Settings for a carousel. The default scrollAnimationCurve is a tween that takes its length from
 * CarouselAnimationDuration. Passing a different scrollAnimationDuration does not change the
 * default curve, so a custom duration needs a matching curve as well. The curve is always read
 * from these options, so changing the duration alone has no effect on scroll speed.
 */
@Immutable
data class YaruCarouselOptions(
    val initialPage: Int = 0,
    /**
     * The relative size of an item with respect to the carousel.
     *
     * This is a value between 0 and 1 where 0 means the item is not visible and 1 means the item is the
     * size of the carousel.
     */
    val viewportFraction: Float = 0.8f,
    /**
     * The duration that it takes for a carousel item to completely transition between
     * pages after the user makes a selection.
     *
     * Implementations should use [scrollAnimationCurve] as the corresponding easing value.
     */
    val scrollAnimationDuration: Duration = CarouselAnimationDuration,
    /**
     * The animation curve that should be used to transition between pages after the user makes a selection.
     *
     * It is up to the developer to make sure that you have a valid animation available for the given
     * [scrollAnimationDuration].
     */
    val scrollAnimationCurve: AnimationSpec<Float> =
        tween(
            durationMillis = CarouselAnimationDuration.inWholeMilliseconds.toInt(),
            easing = carouselAnimationEasing,
        ),
    /**
     * Whether the auto scroll animation runs or not.
     */
    val autoScroll: Boolean = false,
    /**
     * The time interval the current item is at rest between automatic animations.
     */
    val autoScrollDuration: Duration = CarouselAutoScrollDuration,
)
