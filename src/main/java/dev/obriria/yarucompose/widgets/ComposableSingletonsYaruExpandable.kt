package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Composable
import dev.obriria.yarucompose.icons.YaruIcon

// Composable lambdas hoisted from YaruExpandable.kt.
internal object `ComposableSingletons$YaruExpandableKt` {

    // Lambda declared in YaruExpandable.kt:75 — default chevron icon
    internal val `lambda$-732504497`: @Composable () -> Unit = {
        YaruIcon('\ue17a', size = ChevronGlyphSize)
    }
}
