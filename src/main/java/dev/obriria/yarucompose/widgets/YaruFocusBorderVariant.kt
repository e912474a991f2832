package dev.obriria.yarucompose.widgets

/** The color variant used for a focus border. */
enum class YaruFocusBorderVariant { Primary, Secondary, OnSurface }
