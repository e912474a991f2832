package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Composable
import dev.obriria.yarucompose.icons.YaruIcon
import dev.obriria.yarucompose.icons.YaruIcons
import dev.obriria.yarucompose.themes.YaruConstants

// Default composable arguments of the expansion panel.
internal object YaruExpansionPanelDefaults {

    // Default chevron icon
    internal val expandIcon: @Composable () -> Unit = {
        YaruIcon(YaruIcons.pan_end, size = YaruConstants.iconSize)
    }
}
