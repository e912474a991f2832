/*
 * Lists the three visual styles a split button can take.
 */
package dev.obriria.yarucompose.widgets

enum class YaruSplitButtonVariant {
    Elevated,
    Filled,
    Outlined,
}
