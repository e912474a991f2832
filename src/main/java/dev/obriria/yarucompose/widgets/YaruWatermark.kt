package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.coerceNonNegative

/**
 * Displays [watermark] over [content].
 *
 * This overlay is purely structural: pass any [watermark] composable in. It adds
 * no background. The watermark sits inside a transparent box with the supplied
 * [padding] and is alpha-reduced to [opacity], giving a low-contrast wash over
 * the content.
 *
 * @param watermark the composable drawn on top of [content]; the consumer supplies it.
 * @param modifier applied to the outer container (defaults to [Modifier]).
 * @param alignment where the watermark is anchored within the padded overlay
 *   (defaults to [Alignment.CenterEnd]).
 * @param padding interior spacing around the watermark (defaults to 20 dp on all
 *   sides); negative values are coerced to zero via
 *   [coerceNonNegative][dev.obriria.yarucompose.foundation.coerceNonNegative].
 * @param opacity the watermark alpha-multiplier in `0f..1f` (defaults to `0.1f`);
 *   `NaN` falls back to `0f`, other out-of-range values are clamped.
 * @param content the widget the watermark sits over, passed through untouched
 *   beneath the wash.
 */
@Composable
fun YaruWatermark(
    watermark: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.CenterEnd,
    padding: PaddingValues = PaddingValues(20.dp),
    opacity: Float = 0.1f,
    content: @Composable () -> Unit,
) {
    // Start and end padding can only be resolved against a layout direction, so it is read here
    // for the coercion below.
    val layoutDirection = LocalLayoutDirection.current
    val safePadding = padding.coerceNonNegative(layoutDirection)
    val safeOpacity =
        when {
            // `coerceIn` returns NaN unchanged because every comparison with NaN is false, so NaN
            // is caught first. Otherwise 1.5f becomes 1f and -0.2f becomes 0f.
            opacity.isNaN() -> 0f
            else -> opacity.coerceIn(0f, 1f)
        }
    Box(modifier = modifier) {
        // Children of a Box draw in order, so calling content first keeps the watermark on top.
        content()
        // `matchParentSize` sizes the overlay to the content without letting the watermark change
        // the outer Box's measured size.
        Box(
            modifier = Modifier.matchParentSize().padding(safePadding),
            contentAlignment = alignment,
        ) {
            // Only the watermark is faded; the overlay box stays fully transparent.
            Box(modifier = Modifier.alpha(safeOpacity)) {
                watermark()
            }
        }
    }
}
