/*
 * Collects the fixed dp sizes the Yaru widgets share, so that button, switch, radio, focus-ring,
 * title-bar and window dimensions stay consistent and change in one place.
 */
package dev.obriria.yarucompose.themes

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes shared by the Yaru widgets.
 */
object YaruConstants {
    val iconSize: Dp = 20.dp
    val buttonHeight: Dp = 36.dp
    val buttonRadius: Dp = 6.dp
    val containerRadius: Dp = 6.dp
    val focusBorderWidth: Dp = 2.dp
    val pagePadding: Dp = 20.dp
    val radioActivableAreaPadding: Dp = 6.dp
    val radioTogglableSize: Dp = 20.dp
    val switchHeight: Dp = 28.dp
    val switchWidth: Dp = 48.dp
    val titleBarItemHeight: Dp = 34.dp
    val windowRadius: Dp = 12.dp
}
