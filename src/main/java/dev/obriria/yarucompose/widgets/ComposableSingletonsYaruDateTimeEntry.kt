package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Composable
import dev.obriria.yarucompose.icons.YaruIcon

// Composable lambdas hoisted from YaruDateTimeEntry.kt.
internal object `ComposableSingletons$YaruDateTimeEntryKt` {

    // Lambda declared in YaruDateTimeEntry.kt:720 — default icon
    internal val `lambda$-1887328592`: @Composable () -> Unit = {
        YaruIcon('\ue266')
    }
}
