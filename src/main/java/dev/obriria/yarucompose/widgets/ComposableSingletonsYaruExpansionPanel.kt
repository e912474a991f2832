package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Composable
import dev.obriria.yarucompose.icons.YaruIcon
import dev.obriria.yarucompose.themes.YaruConstants

// Composable lambdas hoisted from YaruExpansionPanel.kt.
internal object `ComposableSingletons$YaruExpansionPanelKt` {

    // Lambda declared in YaruExpansionPanel.kt:146 — default chevron icon
    internal val `lambda$912330506`: @Composable () -> Unit = {
        YaruIcon('\ue17a', size = YaruConstants.iconSize)
    }
}
