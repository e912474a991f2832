/*
 * Deprecated two-value tile style enum; callers are pointed to YaruListTile instead.
 */
package dev.obriria.yarucompose.widgets

@Deprecated("Use YaruListTile instead",
    replaceWith = ReplaceWith(expression = "YaruListTile")
)
enum class YaruTileStyle
{
    Normal,
    Banner
}
