/*
 * Wraps a packed ULong color so that each invocation returns it as a Compose Color.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.ui.graphics.Color

private class YaruTextResolvedColorFallback(private val fallback: ULong) : () -> Color {
    override fun invoke(): Color = Color(fallback)
}
