package dev.obriria.yarucompose.widgets

/**
 * Visual style choices for a [YaruButton].
 */
enum class YaruButtonVariant {
    /** A raised neutral button: a lightly tinted surface with a small shadow. */
    Elevated,

    /** A button filled with the primary colour. */
    Filled,

    /** A transparent button with an outline border. */
    Outlined,
}
