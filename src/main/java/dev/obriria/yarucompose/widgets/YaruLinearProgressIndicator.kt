/*
 * Draws a horizontal progress bar on a Canvas: filled to a given fraction, or, when progress is
 * null, as a full-width bar with three moving gaps cut out of it. The composable first cleans its
 * inputs. It then remembers a draw lambda keyed on the values that lambda reads, and passes the
 * canvas size to one of two private painters. The bar's thickness is always the canvas height, so
 * dp stroke widths are scaled to whatever height layout gives. The indeterminate painter draws
 * into an offscreen layer, erases gaps with DstOut, and restores the layer in a finally block.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import dev.obriria.yarucompose.foundation.YaruEasing
import dev.obriria.yarucompose.foundation.sanitiseColor
import dev.obriria.yarucompose.themes.LocalYaruColorScheme

import kotlin.math.abs

/**
 * One indeterminate pass lasts this long, and within it the gap pattern wraps across the width
 * IndeterminateAnimationCycles times.
 */
private const val IndeterminateAnimationDurationMs = 8_000
private const val IndeterminateAnimationCycles = 7
private const val DefaultTrackOpacity = 0.25f
private val DefaultStrokeWidth = 4.dp

/**
 * Linear progress indicator.
 *
 * @param progress 0f..1f for determinate, or `null` for indeterminate.
 */
@Composable
fun YaruLinearProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float? = null,
    color: Color = LocalYaruColorScheme.current.primary,
    trackColor: Color = color.copy(alpha = DefaultTrackOpacity),
    strokeWidth: Dp = DefaultStrokeWidth,
    trackStrokeWidth: Dp = strokeWidth,
) {
    // A non-finite or non-positive stroke falls back to the default; the track may be zero, which
    // hides it, and otherwise falls back to the bar's stroke.
    val safeStrokeWidth =
        strokeWidth.takeIf { it.value.isFinite() && it > 0.dp } ?: DefaultStrokeWidth
    val safeTrackStrokeWidth =
        trackStrokeWidth.takeIf { it.value.isFinite() && it >= 0.dp } ?: safeStrokeWidth
    val safeColor = color.sanitiseColor()
    val safeTrackColor = trackColor.sanitiseColor()

    if (progress != null) {
        // NaN would pass through coerceIn unchanged, so it is mapped to 0f first; 1.4f becomes 1f.
        val safeProgress = if (progress.isNaN()) 0f else progress.coerceIn(0f, 1f)
        // The lambda is rebuilt only when one of these keys changes, so the Canvas sees fresh
        // values.
        val onDraw: DrawScope.() -> Unit = remember(
            safeProgress,
            safeColor,
            safeTrackColor,
            safeTrackStrokeWidth,
            safeStrokeWidth,
        ) {
            {
                if (size.width > 0f && size.height > 0f) {
                    // The bar uses the canvas height as its stroke, and the track is scaled by the
                    // same ratio; with an 8px stroke, an 8px track and a 16px-high canvas, the
                    // track is drawn 16px wide.
                    paintLinearDeterminate(
                        scope = this,
                        size = size,
                        value = safeProgress,
                        color = safeColor,
                        trackColor = safeTrackColor,
                        strokeWidth = size.height,
                        trackStrokeWidth = safeTrackStrokeWidth.toPx() * (size.height / safeStrokeWidth.toPx()),
                    )
                }
            }
        }
        // defaultMinSize keeps the box at least one stroke tall, while a taller caller height
        // makes the bar thicker.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = safeStrokeWidth),
        ) {
            Canvas(modifier = Modifier.matchParentSize(), onDraw = onDraw)
        }
    } else {
        val infiniteTransition = rememberInfiniteTransition()
        val animationState = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = IndeterminateAnimationDurationMs,
                    easing = LinearEasing,
                ),
                repeatMode = RepeatMode.Restart,
            ),
        )
        // Keyed on the State object rather than its value, so the same lambda survives and reads
        // animationState.value at draw time, each frame.
        val onDraw: DrawScope.() -> Unit = remember(animationState, safeColor) {
            {
                if (size.width > 0f && size.height > 0f) {
                    // Easing the linear ramp slows the motion at both ends of each pass.
                    val time = YaruEasing.easeInOutSine.transform(animationState.value)
                    // Rises from 0 at time 0 to 1 at time 0.5 and falls back to 0; time 0.25 gives
                    // 0.5.
                    val spacingProgress = 1f - abs(2f * time - 1f)
                    val trackPosition = time * IndeterminateAnimationCycles
                    // Keeps only the fractional part; time 0.3 gives trackPosition 2.1 and about
                    // 0.1 here.
                    val realTrackPosition = trackPosition - trackPosition.toInt().toFloat()
                    paintLinearIndeterminate(
                        scope = this,
                        size = size,
                        color = safeColor,
                        strokeWidth = size.height,
                        spacingProgress = spacingProgress,
                        realTrackPosition = realTrackPosition,
                    )
                }
            }
        }
        Box(
            modifier = modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = safeStrokeWidth),
        ) {
            Canvas(modifier = Modifier.matchParentSize(), onDraw = onDraw)
        }
    }
}

private fun paintLinearDeterminate(
    scope: DrawScope,
    size: Size,
    value: Float,
    color: Color,
    trackColor: Color,
    strokeWidth: Float,
    trackStrokeWidth: Float,
) {
    // Half the height serves both as the line's y and as the round cap's radius.
    val center = size.height / 2f
    val isRtl = scope.layoutDirection == LayoutDirection.Rtl
    val canvas = scope.drawContext.canvas

    val trackPaint = Paint().apply {
        this.color = trackColor
        this.strokeWidth = trackStrokeWidth
        this.strokeCap = StrokeCap.Round
        this.style = PaintingStyle.Stroke
    }
    // Inset by half the stroke so the round caps stay inside the canvas; a zero stroke would
    // paint a hairline, so the track is skipped.
    if (trackStrokeWidth > 0f) canvas.drawLine(
        Offset(trackStrokeWidth / 2f, center),
        Offset(size.width - trackStrokeWidth / 2f, center),
        trackPaint,
    )

    // With no progress, only the track is shown.
    if (value <= 0f) return

    // A round-capped line needs room for its caps, so while the filled width is no more than the
    // height, a circle of that diameter is drawn instead; width 200, height 8 and value 0.03 give
    // 6 ≤ 8, so a circle is used.
    if (size.width * value > size.height) {
        val progressPaint = Paint().apply {
            this.color = color
            this.strokeWidth = strokeWidth
            this.strokeCap = StrokeCap.Round
            this.style = PaintingStyle.Stroke
        }
        // The line starts one cap radius in from the leading edge, which is mirrored to the right
        // edge in RTL.
        val p1x = if (isRtl) (size.width - center) else center
        // Width 200, height 8 and value 0.5 end the line at 98 in LTR and at 102 in RTL.
        val p2x = if (isRtl) (size.width - (size.width - center) * value) else ((size.width - center) * value)
        canvas.drawLine(Offset(p1x, center), Offset(p2x, center), progressPaint)
    } else {
        val cx = if (isRtl) (size.width - center) else center
        scope.drawCircle(color, radius = center, center = Offset(cx, center))
    }
}

private fun paintLinearIndeterminate(
    scope: DrawScope,
    size: Size,
    color: Color,
    strokeWidth: Float,
    spacingProgress: Float,
    realTrackPosition: Float,
) {
    val canvas = scope.drawContext.canvas
    // The offscreen layer makes DstOut erase only the bar drawn here, not content beneath it.
    canvas.saveLayer(Rect(0f, 0f, size.width, size.height), Paint())
    try {
        val center = size.height / 2f

        val progressPaint = Paint().apply {
            this.color = color
            this.strokeWidth = strokeWidth
            this.strokeCap = StrokeCap.Round
            this.style = PaintingStyle.Stroke
        }
        // Under DstOut only the paint's alpha matters; square caps give the gaps straight ends.
        val backgroundPaint = Paint().apply {
            this.color = Color.Black // Color does not matter
            this.strokeWidth = strokeWidth
            this.strokeCap = StrokeCap.Square
            this.style = PaintingStyle.Stroke
            this.blendMode = BlendMode.DstOut
        }

        canvas.drawLine(
            Offset(strokeWidth / 2f, center),
            Offset(size.width - strokeWidth / 2f, center),
            progressPaint,
        )

        val dsSize = with(scope) { 50.dp.toPx() }
        // i = -1, 0, 1 places three gaps symmetrically about the middle.
        for (i in -1 until 2) {
            val start = dsSize
            val end = size.width / 3f
            // Spacing grows from 50dp toward a third of the width as spacingProgress nears 1;
            // width 900, 150px spacing and spacingProgress 1 put the i = 1 gap at 600.
            var lpos = size.width / 2f + start * i
            lpos += (end - start) * spacingProgress * i
            val dsPosition = lpos + size.width * realTrackPosition
            // A gap pushed past the right edge is shifted back by one width so it re-enters on the
            // left.
            val drawPosition =
                if (dsPosition < size.width) dsPosition else (dsPosition - size.width)
            // Each gap is width/20 times spacingProgress long, so gaps vanish at both ends of a
            // pass; width 900 at spacingProgress 1 gives a 45px gap.
            val startPos = drawPosition - size.width / 20f * spacingProgress / 2f
            val endPos = drawPosition + size.width / 20f * spacingProgress / 2f
            canvas.drawLine(
                Offset(startPos, center),
                Offset(endPos, center),
                backgroundPaint,
            )
        }
    } finally {
        // Pairs with saveLayer, so the layer is composited back even if drawing throws.
        canvas.restore()
    }
}
