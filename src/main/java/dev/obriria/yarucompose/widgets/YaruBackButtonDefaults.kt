package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Composable
import dev.obriria.yarucompose.icons.YaruIcon
import dev.obriria.yarucompose.icons.YaruIcons

// Default composable arguments of the back button.
internal object YaruBackButtonDefaults {

    // Default back icon
    internal val icon: @Composable () -> Unit = {
        YaruIcon(YaruIcons.go_previous)
    }
}
