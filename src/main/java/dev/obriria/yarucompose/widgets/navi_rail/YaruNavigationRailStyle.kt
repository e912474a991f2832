package dev.obriria.yarucompose.widgets.navi_rail

/**
 * Rail variants; the code shown defines only the three names, and how each is drawn is decided by
 * the rail that reads it.
 */
enum class YaruNavigationRailStyle { Compact, Labelled, LabelledExtended }
