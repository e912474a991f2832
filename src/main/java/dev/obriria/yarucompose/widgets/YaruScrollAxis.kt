package dev.obriria.yarucompose.widgets

/**
 * Selects which direction a scrollbar tracks and drags.
 */
enum class YaruScrollAxis {
    /** Scroll vertically. */
    Vertical,

    /** Scroll horizontally. */
    Horizontal,
}
