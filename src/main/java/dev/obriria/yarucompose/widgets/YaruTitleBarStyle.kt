package dev.obriria.yarucompose.widgets

/**
 * Window title bar style variants.
 *
 * - [Hidden]: Title bar is hidden entirely.
 * - [Undecorated]: Title bar uses custom Compose widgets.
 * - [Normal]: OS-rendered title bar is preserved.
 */
public enum class YaruTitleBarStyle {
    /**
     * Title bar is not shown at all.
     */
    Hidden,
    Undecorated,
    Normal,
}
