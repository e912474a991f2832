package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Composable
import dev.obriria.yarucompose.icons.YaruIcon
import dev.obriria.yarucompose.icons.YaruIcons

// Default composable arguments of YaruDateTimeEntry.kt.
internal object YaruDateTimeEntryDefaults {

    // Default clear icon
    internal val icon: @Composable () -> Unit = {
        YaruIcon(YaruIcons.edit_clear)
    }
}
