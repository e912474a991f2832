package dev.obriria.yarucompose.widgets

/**
 * Defines the visual background/border style for search fields.
 */
enum class YaruSearchFieldStyle {
    /** Filled background. */
    Filled,

    /** Outlined border. */
    Outlined,

    /** Filled background with an outlined border. */
    FilledOutlined,
}
