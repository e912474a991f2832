/*
 * Interleaves a separator between items, either into a list or as composed UI, and picks black or
 * white to contrast with a color.
 */
package dev.obriria.yarucompose.themes

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

fun <T> Iterable<T>.separatedBy(
    separator: T
): List<T> {
    return buildList {
        val iter = this@separatedBy.iterator()
        // Empty input yields an empty list, and separators only go between elements.
        if (iter.hasNext()) {
            add(iter.next())
            while (iter.hasNext()) {
                add(separator)
                add(iter.next())
            }
        }
    }
}

@Composable
fun <T> List<T>.separatedByContent(
    separator: @Composable () -> Unit,
    item: @Composable (T) -> Unit
) {
    forEachIndexed { index, element ->
        if (index > 0) separator()
        item(element)
    }
}

internal fun contrastColor(color: Color): Color {
    val luminance = color.luminance()
    val safeLuminance = if (luminance.isFinite()) luminance.coerceIn(0f, 1f) else 0.5f
    val contrastContribution = (safeLuminance + 0.05f) * (safeLuminance + 0.05f)

    // Black wins above a luminance of about 0.34, since sqrt(0.15) is about 0.387, less 0.05. A
    // non-finite luminance becomes 0.5, which also gives black.
    return if (contrastContribution > 0.15f) {
        Color.Black
    } else {
        Color.White
    }
}
