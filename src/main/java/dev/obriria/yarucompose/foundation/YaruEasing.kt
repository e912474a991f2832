/*
 * Holds the cubic Bézier easing curves that Yaru animations share, in one object so every widget
 * reads the same Easing instances. Each curve is set by its two control points; its start and end
 * points are fixed at (0,0) and (1,1).
 */
package dev.obriria.yarucompose.foundation

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

/**
 * The easing curves Yaru animations use.
 */
object YaruEasing {
    val easeIn: Easing = CubicBezierEasing(0.42f, 0f, 1f, 1f)
    val easeOut: Easing = CubicBezierEasing(0f, 0f, 0.58f, 1f)
    val easeInQuad: Easing = CubicBezierEasing(0.55f, 0.085f, 0.68f, 0.53f)
    val easeOutQuad: Easing = CubicBezierEasing(0.25f, 0.46f, 0.45f, 0.94f)
    val easeInOutCubic: Easing = CubicBezierEasing(0.645f, 0.045f, 0.355f, 1f)
    val easeInOutSine: Easing = CubicBezierEasing(0.445f, 0.05f, 0.55f, 0.95f)
    val easeOutExpo: Easing = CubicBezierEasing(0.19f, 1f, 0.22f, 1f)
    val fastOutSlowIn: Easing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
}
