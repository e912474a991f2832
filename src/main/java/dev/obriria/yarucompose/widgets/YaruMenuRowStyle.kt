package dev.obriria.yarucompose.widgets

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.YaruBaseSizeAdjustment

/** Layout tokens for menu rows. */
data class YaruMenuRowStyle private constructor(
    val minHeight: Dp,
    val horizontalPadding: Dp,
    val highlightRadius: Dp,
    val disabledAlpha: Float,
) {
    /**
     * The constructor is private, so these two presets are the only instances.
     */
    companion object {
        /**
         * The popup row is fixed at 48.dp and does not follow the base size adjustment.
         */
        val PopupMenu = YaruMenuRowStyle(48.dp, 12.dp, 0.dp, 0.38f)

        // Recomputed on each access so the current base size adjustment is used.
        val ContextMenu: YaruMenuRowStyle
            get() = YaruMenuRowStyle(40.dp + YaruBaseSizeAdjustment, 12.dp, 6.dp, 0.5f)
    }
}
