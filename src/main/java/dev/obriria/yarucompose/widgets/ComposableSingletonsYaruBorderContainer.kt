package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Composable

// Composable lambdas hoisted from YaruBorderContainer.kt.
internal object `ComposableSingletons$YaruBorderContainerKt` {

    // Lambda declared in YaruBorderContainer.kt:42 — empty content
    internal val `lambda$-444032131`: @Composable () -> Unit = {}

    // Lambda declared in YaruBorderContainer.kt:89 — empty content
    internal val `lambda$164799998`: @Composable () -> Unit = {}
}
