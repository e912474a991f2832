/*
 * Two option button kinds, Normal and Color, with no data or behaviour attached.
 */
package dev.obriria.yarucompose.widgets

enum class YaruOptionButtonType {
    Normal,
    Color,
}
