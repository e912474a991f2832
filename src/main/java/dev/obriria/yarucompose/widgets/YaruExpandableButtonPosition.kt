/*
 * Declares a two-value enum, Start and End, with no other members.
 */
package dev.obriria.yarucompose.widgets

enum class YaruExpandableButtonPosition {
    Start, End
}
