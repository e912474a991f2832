package dev.obriria.yarucompose.widgets

/**
 * Enum representing the affinity of a control associated with a tile.
 *
 * - [Leading]: Control should be at the leading edge of the tile.
 * - [Trailing]: Control should be at the trailing edge of the tile.
 */
enum class YaruListTileControlAffinity {
    /**
     * Only two positions exist, so a control goes either before or after the tile content.
     */
    Leading,
    Trailing,
}
