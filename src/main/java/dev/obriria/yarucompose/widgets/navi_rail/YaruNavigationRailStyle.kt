package dev.obriria.yarucompose.widgets.navi_rail

/**
 * Rail variants: Compact draws only the icon, Labelled adds the label below it and
 * LabelledExtended puts the label beside it.
 */
enum class YaruNavigationRailStyle { Compact, Labelled, LabelledExtended }
