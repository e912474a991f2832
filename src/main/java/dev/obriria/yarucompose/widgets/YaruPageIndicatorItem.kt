/*
 * Draws one page-indicator dot as a content-less 12 dp Box, filled by a circle-clipped background
 * that is the primary colour when selected and onSurface at 20% alpha otherwise.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.themes.LocalYaruColorScheme

/**
 * One dot of a page indicator: primary when [selected], a faint onSurface otherwise.
 */
@Composable
internal fun YaruPageIndicatorItem(selected: Boolean) {
    // The colours come from the nearest LocalYaruColorScheme provider, so the dot follows whatever
    // Yaru theme encloses it.
    val colorScheme = LocalYaruColorScheme.current
    Box(
        Modifier
            .size(12.dp)
            .background(
                if (selected) colorScheme.primary else colorScheme.onSurface.copy(alpha = 0.2f),
                CircleShape,
            ),
    )
}
