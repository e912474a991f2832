/*
 * Holds four shared PaddingValues presets, each applying one equal inset on all sides: 0, 2, 4 and
 * 6 dp.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object YaruFocusBorderPadding {
    val Zero = PaddingValues(0.dp)
    val Small = PaddingValues(2.dp)
    val Medium = PaddingValues(4.dp)
    val Large = PaddingValues(6.dp)
}
