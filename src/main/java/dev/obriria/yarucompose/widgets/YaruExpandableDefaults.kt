package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Composable
import dev.obriria.yarucompose.icons.YaruIcon
import dev.obriria.yarucompose.icons.YaruIcons

// Default composable arguments of YaruExpandable.kt.
internal object YaruExpandableDefaults {

    // Default chevron icon
    internal val expandIcon: @Composable () -> Unit = {
        YaruIcon(YaruIcons.pan_end, size = ChevronGlyphSize)
    }
}
