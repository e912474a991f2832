package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Composable

// Composable lambdas hoisted from YaruPageIndicator.kt.
internal object `ComposableSingletons$YaruPageIndicatorKt` {

    // Lambda declared in YaruPageIndicator.kt:183 — default item renderer
    // Receives (index, selectedIndex, unused); the item is selected when both indices match.
    internal val `lambda$-565976567`: @Composable (Int, Int, Int) -> Unit =
        { index: Int, selectedIndex: Int, _: Int ->
            YaruPageIndicatorItem(index == selectedIndex)
        }
}
