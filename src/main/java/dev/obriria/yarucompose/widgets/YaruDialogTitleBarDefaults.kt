/*
 * Supplies the default dialog title bar shape, giving its top-start and top-end corners the
 * theme's window radius.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import dev.obriria.yarucompose.themes.YaruConstants

object YaruDialogTitleBarDefaults {
    // Only the top corners are rounded.
    val shape: Shape = RoundedCornerShape(YaruConstants.windowRadius, YaruConstants.windowRadius)
}
