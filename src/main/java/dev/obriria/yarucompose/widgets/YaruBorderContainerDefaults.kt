package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Composable

// Default composable arguments of the border container.
internal object YaruBorderContainerDefaults {

    // Empty content
    internal val emptyContent: @Composable () -> Unit = {}
}
