/*
 * Describes one split button entry: its label, click action and enabled flag.
 */
package dev.obriria.yarucompose.widgets

data class YaruSplitButtonItem(
    val label: String,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
)
