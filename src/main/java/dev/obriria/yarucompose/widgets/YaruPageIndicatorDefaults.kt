package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.Composable

// Default composable arguments of the page indicator.
internal object YaruPageIndicatorDefaults {

    // Default item renderer
    // Receives (index, selectedIndex, unused); the item is selected when both indices match.
    internal val item: @Composable (Int, Int, Int) -> Unit =
        { index: Int, selectedIndex: Int, _: Int ->
            YaruPageIndicatorItem(index == selectedIndex)
        }
}
