/*
 * Names the three styles that a choice chip bar can take.
 */
package dev.obriria.yarucompose.widgets

enum class YaruChoiceChipBarStyle {
    Row,
    Wrap,
    Stack
}
