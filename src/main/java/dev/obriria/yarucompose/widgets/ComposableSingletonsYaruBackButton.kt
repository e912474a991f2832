package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Composable
import dev.obriria.yarucompose.icons.YaruIcon

// Composable lambdas hoisted from YaruBackButton.kt.
internal object `ComposableSingletons$YaruBackButtonKt` {

    // Lambda declared in YaruBackButton.kt:45 — default back icon
    internal val `lambda$-1802571800`: @Composable () -> Unit = {
        YaruIcon('\ue20c')
    }
}
