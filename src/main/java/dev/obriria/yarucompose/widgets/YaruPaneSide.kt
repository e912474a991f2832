package dev.obriria.yarucompose.widgets

/**
 * The side of a [YaruPanedView] that its pane takes; the page fills the other side.
 * Start and End follow the layout direction.
 */
enum class YaruPaneSide {
    Start,
    End,
}
